/*
 * Hides the status and navigation bars while fullscreen and hides them again 4000 ms after the
 * user reveals them, notifying the player host when that happens. setFullscreen records the mode
 * that restoreUi checks before re-hiding.
 */
package com.longtailvideo.jwplayer.fullscreen.modes;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.longtailvideo.jwplayer.core.PlayerHost;

public final class SystemUiController {
  private View.OnSystemUiVisibilityChangeListener visibilityListener;
  protected View view;
  Handler handler;
  public boolean autoHide = true;
  private boolean isFullscreen;
  Runnable restoreUiRunnable = new Runnable() {
    @Override
    public void run() {
      restoreUi();
    }
  };
  private Activity activity;
  PlayerHost player;

  public SystemUiController(final Activity theActivity, final PlayerHost theListener, final Handler theHandler, View theContainer) {
    this.activity = theActivity;
    this.player = theListener;
    this.handler = theHandler;
    this.view = theContainer;
    visibilityListener = new View.OnSystemUiVisibilityChangeListener() {
      @Override
      public void onSystemUiVisibilityChange(int flags) {
        // Runs only when the fullscreen flag is cleared, meaning the bars became visible. The
        // re-hide is queued in any mode, but restoreUi does nothing outside fullscreen.
        if ((flags & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
          if (player != null) {
            player.onSystemUiShown();
          }
          handler.postDelayed(restoreUiRunnable, 4000);
        }
      }
    };
    view.setOnSystemUiVisibilityChangeListener(visibilityListener);
  }

  /**
   * restore true clears every flag to show the bars; false hides both bars with sticky immersive
   * mode and lays content out behind them.
   */
  private void applySystemUi(boolean restore) {
    int mode = restore ? 0 : View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    view.setSystemUiVisibility(mode);
  }

  public final void restoreUi() {
    if (isFullscreen) {
      applySystemUi(false);
    }
  }

  public final void setFullscreen(boolean stretch) {
    this.isFullscreen = stretch;
    applySystemUi(!stretch);
  }
}
