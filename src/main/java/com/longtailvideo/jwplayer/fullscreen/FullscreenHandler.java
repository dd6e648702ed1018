/*
 * Contract for fullscreen strategies: enter, exit, stop listeners, layout params, immersive
 * setting.
 */
package com.longtailvideo.jwplayer.fullscreen;

import android.view.ViewGroup;

public interface FullscreenHandler {
  void disable();
  void applyLayoutParams(ViewGroup.LayoutParams params);
  void exitFullscreen();
  void setImmersive(boolean immersive);
  void enterFullscreen();
}
