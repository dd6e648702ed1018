/*
 * Moves a player view that sits inside a ListView into a dialog for fullscreen and puts it back on
 * exit. The list's instance state is saved on enter and restored 50 ms after the view returns.
 * When the ListView is the direct parent, no placeholder or index is kept; otherwise a placeholder
 * with the original layout params holds the slot.
 */
package com.longtailvideo.jwplayer.fullscreen.modes;

import android.app.Dialog;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;

import com.longtailvideo.jwplayer.PlayerView;

public final class ListViewFullscreenMode implements ModeSwitch {
  private PlayerView view;
  ListView listView;
  Parcelable listState;
  private Handler handler;
  private Dialog dialog;
  private ViewGroup parent;
  private ViewGroup.LayoutParams layoutParams;
  private boolean isListParent;
  private View placeholder;
  private int index;

  public ListViewFullscreenMode(PlayerView playerView, Handler theHandler, Dialog theDialog) {
    this.view = playerView;
    this.handler = theHandler;
    this.dialog = theDialog;

    throw new RuntimeException("This class is not currently functional, please modify it to make it work before using!");
  }

  @Override
  public final void setFullscreen(boolean isFullscreen) {
    if (isFullscreen) {
      parent = (ViewGroup)view.getParent();
      layoutParams = view.getLayoutParams();

      isListParent = view.getParent() instanceof ListView;
      if (!isListParent) {
        index = parent.indexOfChild(view);
      }

      // Enter requires a ListView ancestor, since its state is saved unconditionally right after
      // this search.
      ViewParent vp = view.getParent();
      while (vp != null) {
        if (vp instanceof ListView) {
          listView = (ListView)vp;
          break;
        }
        vp = vp.getParent();
      }
      listState = listView.onSaveInstanceState();

      if (!isListParent) {
        placeholder = new View(view.getContext());
        placeholder.setLayoutParams(layoutParams);

        parent.removeView(view);
      } else {
        // A direct ListView parent is detached with removeViewInLayout, since AdapterView rejects
        // removeView with UnsupportedOperationException.
        parent.removeViewInLayout(view);
      }

      if (!isListParent) {
        parent.addView(placeholder, index);
      }

      dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      dialog.show();
    } else {
      // A null parent means enter never ran, so exit does nothing.
      if (parent != null) {
        ((ViewGroup)view.getParent()).removeView(view);
        view.setLayoutParams(layoutParams);

        if (placeholder != null) {
          parent.removeView(placeholder);
        }

        if (isListParent) {
          parent.addView(view);
        } else {
          parent.addView(view, index);
        }

        // The saved list state is reapplied through the supplied handler 50 ms after the view is
        // re-added, and the dialog is dismissed without waiting for it.
        handler.postDelayed(new Runnable() {
          public void run() {
            listView.onRestoreInstanceState(listState);
          }
        }, 50);

        dialog.dismiss();
      }
    }
  }
}
