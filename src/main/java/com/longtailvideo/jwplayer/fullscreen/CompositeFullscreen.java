/*
 * Implements fullscreen by delegating to three helpers: orientation, system UI bars, and the mode
 * that relocates the player view. Enter and exit call them in that fixed order with the same flag.
 */
package com.longtailvideo.jwplayer.fullscreen;

import android.view.ViewGroup;

import com.longtailvideo.jwplayer.fullscreen.modes.OrientationHelper;
import com.longtailvideo.jwplayer.fullscreen.modes.SystemUiController;
import com.longtailvideo.jwplayer.fullscreen.modes.ModeSwitch;

public class CompositeFullscreen implements FullscreenHandler {
  private OrientationHelper orientation;
  private SystemUiController systemUi;
  private ModeSwitch mode;
  public CompositeFullscreen(ModeSwitch modeHelper, OrientationHelper orientationHelper, SystemUiController systemUiController) {
    this.mode = modeHelper;
    this.orientation = orientationHelper;
    this.systemUi = systemUiController;
  }
  private void applyFullscreen(boolean enable) {
    orientation.setFullscreen(enable);
    systemUi.setFullscreen(enable);
    mode.setFullscreen(enable);
  }
  @Override
  public void disable() {
    // Stops only the orientation listener, reached through the helper's public field.
    orientation.orientationListener.disable();
  }
  @Override
  public void applyLayoutParams(ViewGroup.LayoutParams params) {
  }
  @Override
  public void exitFullscreen() {
    applyFullscreen(false);
  }
  @Override
  public void setImmersive(boolean immersive) {
    // Only stores the flag on the system UI controller.
    systemUi.autoHide = immersive;
  }
  @Override
  public void enterFullscreen() {
    applyFullscreen(true);
  }
}
