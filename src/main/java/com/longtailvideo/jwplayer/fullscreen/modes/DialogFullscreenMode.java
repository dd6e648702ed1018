/*
 * Moves the player view into a dialog for fullscreen and back into its original slot on exit.
 * Meanwhile a blank placeholder with the same layout params holds that slot.
 */
package com.longtailvideo.jwplayer.fullscreen.modes;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.longtailvideo.jwplayer.PlayerView;

public final class DialogFullscreenMode extends FullscreenMode implements ModeSwitch {
  private Dialog dialog;
  private ViewGroup parent;
  private int index;
  private ViewGroup.LayoutParams layoutParams;
  private View placeholder;

  public DialogFullscreenMode(PlayerView playerView, Dialog theDialog) {
    super(playerView);
    this.dialog = theDialog;
  }

  @Override
  public final void setFullscreen(boolean isFullscreen) {
    if (isFullscreen) {
      parent = (ViewGroup)view.getParent();
      layoutParams = view.getLayoutParams();
      index = parent.indexOfChild(view);

      placeholder = new View(view.getContext());
      placeholder.setLayoutParams(layoutParams);

      // Must run while the view is still attached, because findRoot walks up from the view's
      // current parent.
      findRoot();
      parent.removeView(view);
      parent.addView(placeholder, index);
      dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      dialog.show();
      hideRoot();
    } else {
      ((ViewGroup)view.getParent()).removeView(view);
      // Exit relies on parent, index, layoutParams and placeholder captured by the previous enter;
      // the view was first detached from the dialog's content.
      view.setLayoutParams(layoutParams);

      showRoot();

      parent.removeView(placeholder);
      parent.addView(view, index);

      dialog.dismiss();
    }
  }
}
