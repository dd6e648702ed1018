/*
 * Holds the player host and the active fullscreen handler, and passes layout params and the
 * fullscreen setting on to that handler.
 */
package com.longtailvideo.jwplayer.fullscreen;

import android.view.ViewGroup;

import com.longtailvideo.jwplayer.core.PlayerHost;

public final class FullscreenController {
  public PlayerHost player;
  public FullscreenHandler handler;
  public boolean fullscreenEnabled = true;

  public final void applyLayoutParams(ViewGroup.LayoutParams params) {
    if (handler != null) {
      handler.applyLayoutParams(params);
    }
  }

  /**
   * player must be assigned before this call, since ActivityFullscreen receives it here.
   * theHandler must be non-null because setImmersive is called on it.
   */
  public final void setHandler(FullscreenHandler theHandler) {
    this.handler = theHandler;
    if (handler instanceof ActivityFullscreen) {
      ((ActivityFullscreen)handler).setController(player, fullscreenEnabled);
    }
    theHandler.setImmersive(fullscreenEnabled);
  }
}
