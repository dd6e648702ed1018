/*
 * Moves a player view inside a RecyclerView into a dialog for fullscreen, hides the root found by
 * findRoot, and restores everything on exit. The layout manager's state is saved on enter and
 * reapplied 50 ms after the view is re-added. A placeholder with the original layout params holds
 * the slot only when the direct parent is not the RecyclerView.
 */
package com.longtailvideo.jwplayer.fullscreen.modes;

import android.app.Dialog;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.longtailvideo.jwplayer.PlayerView;

public final class RecyclerViewFullscreenMode extends FullscreenMode implements ModeSwitch {
  private Handler handler;
  private Dialog dialog;
  private ViewGroup parent;
  private ViewGroup.LayoutParams layoutParams;
  private View placeholder;
  private int index;
  private boolean isRecyclerParent;
  RecyclerView recyclerView;
  Parcelable layoutState;

  public RecyclerViewFullscreenMode(PlayerView playerView, Handler theHandler, Dialog theDialog) {
    super(playerView);
    this.handler = theHandler;
    this.dialog = theDialog;
  }

  @Override
  public final void setFullscreen(boolean isFullscreen) {
    if (isFullscreen) {
      parent = (ViewGroup)view.getParent();
      layoutParams = view.getLayoutParams();

      isRecyclerParent = view.getParent() instanceof RecyclerView;
      if (!isRecyclerParent) {
        index = parent.indexOfChild(view);
      }

      // Enter requires a RecyclerView ancestor with a layout manager, since its state is read
      // unconditionally.
      ViewParent vp = view.getParent();
      while (vp != null) {
        if (vp instanceof RecyclerView) {
          recyclerView = (RecyclerView)vp;
          break;
        }
        vp = vp.getParent();
      }
      layoutState = recyclerView.getLayoutManager().onSaveInstanceState();

      if (!isRecyclerParent) {
        placeholder = new View(view.getContext());
        placeholder.setLayoutParams(layoutParams);
      }

      // findRoot runs before the view is removed, because it walks up from the view's current
      // parent.
      findRoot();
      parent.removeView(view);
      if (!isRecyclerParent) {
        parent.addView(placeholder, index);
      }

      dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      dialog.show();
      hideRoot();
    } else {
      // A null parent means enter never ran, so exit does nothing. With a RecyclerView parent the
      // view is appended without an index, as none was recorded.
      if (parent != null) {
        ((ViewGroup)view.getParent()).removeView(view);
        view.setLayoutParams(layoutParams);

        if (placeholder != null) {
          parent.removeView(placeholder);
        }

        if (isRecyclerParent) {
          parent.addView(view);
        } else {
          parent.addView(view, index);
        }

        // The restore is posted through the handler 50 ms later, while the root is made visible
        // and the dialog dismissed right away.
        handler.postDelayed(new Runnable() {
          public void run() {
            recyclerView.getLayoutManager().onRestoreInstanceState(layoutState);
          }
        }, 50);

        showRoot();
        dialog.dismiss();
      }
    }
  }
}
