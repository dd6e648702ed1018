/*
 * Base for dialog-based modes: finds the ancestor to hide while the player is shown elsewhere, and
 * toggles that ancestor's visibility.
 */
package com.longtailvideo.jwplayer.fullscreen.modes;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.longtailvideo.jwplayer.PlayerView;

public abstract class FullscreenMode {
  protected PlayerView view;
  private ViewGroup fullscreenRoot;

  FullscreenMode(PlayerView playerView) {
    this.view = playerView;
  }

  /**
   * Example: for view, then A, then B as the top ViewGroup, the walk ends with parent B and
   * prevParent A, so A becomes the root. Non-ViewGroup parents are skipped. With fewer than two
   * ViewGroup ancestors, fullscreenRoot stays null.
   */
  final void findRoot() {
    ViewParent vp = view.getParent();
    // use the child of the top-most ViewGroup ancestor as the fullscreen root
    ViewGroup prevParent = null;
    ViewGroup parent = null;
    while (vp != null) {
      if (vp instanceof ViewGroup) {
        prevParent = parent;
        parent = (ViewGroup)vp;
      }
      vp = vp.getParent();
    }
    fullscreenRoot = prevParent;
  }

  final void hideRoot() {
    // INVISIBLE keeps the root's layout space, so nothing reflows while it is hidden.
    fullscreenRoot.setVisibility(View.INVISIBLE);
  }

  final void showRoot() {
    fullscreenRoot.setVisibility(View.VISIBLE);
  }
}
