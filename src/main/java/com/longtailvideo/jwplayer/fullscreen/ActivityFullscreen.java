/*
 * Switches an activity-hosted player into and out of fullscreen. It forces landscape or portrait,
 * hides or shows the status and navigation bars, and stretches the player view while hiding
 * everything around it. enterFullscreen and exitFullscreen both go through applyFullscreen, which
 * sets isFullscreen first because the orientation listener and the delayed re-hide task read it.
 * The orientation lock is released again once the sensor reports that the device is physically
 * held in the forced orientation. Layout changes are recorded in a ViewState, and each call first
 * undoes the previous one before applying anything new.
 */
package com.longtailvideo.jwplayer.fullscreen;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.os.Handler;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.longtailvideo.jwplayer.PlayerView;
import com.longtailvideo.jwplayer.core.PlayerHost;

import java.util.Map;
import java.util.WeakHashMap;

public class ActivityFullscreen implements FullscreenHandler {
  private PlayerHost listener;
  private Activity activity;
  protected View decorView;
  protected boolean isFullscreen;
  private OrientationEventListener orientationListener;
  private Runnable restoreOrientation;
  private Handler handler;
  protected boolean autoRotate = true;
  protected boolean suppressed;

  private View.OnSystemUiVisibilityChangeListener visibilityListener;
  protected PlayerView container;
  /**
   * Re-hides the bars only while still fullscreen, so a delayed run that fires after exiting does
   * nothing.
   */
  private Runnable hideUiRunnable = new Runnable() {
    @Override
    public void run() {
      hideSystemUiIfFullscreen();
    }
  };

  public ActivityFullscreen(Activity activity, PlayerView container) {
    this.activity = activity;
    handler = new Handler(this.activity.getMainLooper());
    this.container = container;
    // The decor view carries the system UI flags and the visibility listener for the whole window.
    decorView = activity.getWindow().getDecorView();
    visibilityListener = new View.OnSystemUiVisibilityChangeListener() {
      @Override
      public void onSystemUiVisibilityChange(int flags) {
        // Acts only when the fullscreen flag has been cleared, meaning the bars became visible,
        // for example after an edge swipe. The host is told, and the bars are hidden again 4000 ms
        // later.
        if ((flags & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
          if (listener != null) {
            listener.onSystemUiShown();
          }
          handler.postDelayed(hideUiRunnable, 4000);
        }
      }
    };
    decorView.setOnSystemUiVisibilityChangeListener(visibilityListener);
    // Clearing the requested orientation hands rotation back to the sensor and the user's
    // settings.
    restoreOrientation = new Runnable() {
      public void run() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
      }
    };
    orientationListener = new OrientationEventListener(this.activity, SensorManager.SENSOR_DELAY_NORMAL) {
      @Override
      public void onOrientationChanged(int orientation) {
        // once the device is turned to the requested orientation, release the lock
        if (Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
          // Acts only when system auto-rotate is on; the default 0 keeps the lock if the setting
          // is unreadable. In fullscreen, readings within 5 degrees of 90 or 270 match landscape;
          // otherwise readings near 0 match upright portrait. ORIENTATION_UNKNOWN (-1, device
          // lying flat) matches neither branch. On a match the listener disables itself, so the
          // release is scheduled once until the listener is enabled again.
          if (isFullscreen &&
              (85 < orientation && orientation < 95 ||
                  265 < orientation && orientation < 275)) {
            handler.postDelayed(restoreOrientation, 200);
            orientationListener.disable();
          } else if (!isFullscreen &&
              (0 <= orientation && orientation < 5 ||
                  355 < orientation && orientation < 365)) {
            handler.postDelayed(restoreOrientation, 200);
            orientationListener.disable();
          }
        }
      }
    };
  }

  private void hideSystemUiIfFullscreen() {
    if (isFullscreen) {
      setSystemUiVisible(false);
    }
  }

  /**
   * The orientation is requested before the listener is enabled, so the listener compares sensor
   * readings against the newly forced mode; the layout change comes last.
   */
  private void applyFullscreen(boolean stretch) {
    isFullscreen = stretch;
    setOrientation(stretch);
    updateSystemUi(stretch);
    enableOrientationListener();
    applyFullscreenLayout(stretch);
  }

  private void setSystemUiVisible(boolean visible) {
    // Hidden mode lays content out behind both bars and hides them, and IMMERSIVE_STICKY makes
    // swiped-in bars only temporary. Visible mode clears every flag with 0.
    int mode = visible ? 0 : View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    decorView.setSystemUiVisibility(mode);
  }

  @Override
  public void disable() {
    // Stops only the orientation listener; system UI and layout stay as they are.
    orientationListener.disable();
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
    this.suppressed = immersive;
  }

  @Override
  public void enterFullscreen() {
    applyFullscreen(true);
  }

  /**
   * Package-private hook used by FullscreenController.setHandler to hand over the host and its
   * fullscreenEnabled flag.
   */
  void setController(PlayerHost controller, boolean enabled) {
    this.listener = controller;
    this.suppressed = enabled;
  }

  /**
   * Snapshot of what applyFullscreenLayout changed: the prior visibility of each hidden sibling,
   * and the size and padding of the container and each ancestor. The maps are weak, keyed by view,
   * so views dropped from the hierarchy are not kept referenced.
   */
  static final class ViewState {
    Map layouts = new WeakHashMap();
    Map visibilities = new WeakHashMap();

    static final class LayoutState {
      int width;
      int height;
      int paddingBottom;
      int paddingLeft;
      int paddingRight;
      int paddingTop;

      int paddingStart;
      int paddingEnd;

      /**
       * Copies the layout-param width and height, which may be MATCH_PARENT or WRAP_CONTENT
       * constants rather than pixels, plus both absolute and relative padding.
       */
      @SuppressWarnings("deprecation")
      public LayoutState(View v) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        width = params.width;
        height = params.height;
        paddingTop = v.getPaddingTop();
        paddingRight = v.getPaddingRight();
        paddingBottom = v.getPaddingBottom();
        paddingLeft = v.getPaddingLeft();
        paddingStart = v.getPaddingStart();
        paddingEnd = v.getPaddingEnd();
      }

    }
  }

  private ViewState viewState = null;

  @SuppressWarnings("deprecation")
  protected void applyFullscreenLayout(boolean enter) {
    // Undo pass: walks from the container up through every View ancestor, restoring recorded
    // sibling visibilities and the recorded size and padding at each level. Views absent from the
    // maps, such as siblings added later, are left alone. This pass also runs before entering, so
    // a second enter starts from the original state rather than recording already-stretched
    // values.
    if (viewState != null) {
      View child = container;
      while (true) {
        ViewParent parent = child.getParent();
        if (parent instanceof ViewGroup) {
          ViewGroup group = (ViewGroup)parent;
          for (int i = group.getChildCount()-1; i >= 0; i--) {
            View view = group.getChildAt(i);
            if (view != child && viewState.visibilities.containsKey(view)) {
              view.setVisibility((Integer)viewState.visibilities.get(view));
            }
          }
        }
        if (viewState.layouts.containsKey(child)) {
          ViewState.LayoutState state = (ViewState.LayoutState)viewState.layouts.get(child);
          ViewGroup.LayoutParams params = child.getLayoutParams();
          params.width = state.width;
          params.height = state.height;
          child.setLayoutParams(params);
          // Absolute padding is set first and relative padding second, so the recorded start and
          // end values are the ones left in effect.
          child.setPadding(state.paddingLeft, state.paddingTop, state.paddingRight, state.paddingBottom); 
          child.setPaddingRelative(state.paddingStart, state.paddingTop, state.paddingEnd, state.paddingBottom); 
        }

        if (parent instanceof View) {
          child = (View) parent;
        } else {
          break;
        }
      }
      viewState = null;
    }
    // Enter pass: at each level from the container upward, every sibling's visibility is recorded
    // and set to GONE. The level itself is stretched to MATCH_PARENT with zero padding, so the
    // player fills the window. The walk stops at the first parent that is not a View, the top of
    // the view tree.
    if (enter) {
      viewState = new ViewState();
      View child = container;
      while (true) {
        ViewParent parent = child.getParent();
        if (parent instanceof ViewGroup) {
          ViewGroup group = (ViewGroup)parent;
          for (int i = group.getChildCount()-1; i >= 0; i--) {
            View view = group.getChildAt(i);
            if (view != child) {
              viewState.visibilities.put(view, view.getVisibility());
              view.setVisibility(View.GONE);
            }
          }
        }
        viewState.layouts.put(child, new ViewState.LayoutState(child));
        ViewGroup.LayoutParams params = child.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        child.setLayoutParams(params);
        child.setPadding(0, 0, 0, 0); 
        child.setPaddingRelative(0, 0, 0, 0); 
        if (parent instanceof View) {
          child = (View) parent;
        } else {
          break;
        }
      }
    }
  }

  @SuppressWarnings("deprecation")
  protected void setOrientation(boolean stretch) {
    // At ROTATION_270 reverse landscape is requested, keeping the current landscape side; any
    // other rotation, including portrait, gets normal landscape. Leaving fullscreen always
    // requests portrait.
    int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
    if (stretch) {
      if (rotation != Surface.ROTATION_270) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      } else {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
      }
    } else {
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
  }

  protected void enableOrientationListener() {
    // Enabled only when autoRotate is set and the device can detect orientation. A false
    // autoRotate skips enabling for this one call and is then reset to true.
    if (autoRotate && orientationListener.canDetectOrientation()) {
      orientationListener.enable();
    }
    if (!autoRotate) {
      autoRotate = true;
    }
  }

  protected void updateSystemUi(boolean stretch) {
    setSystemUiVisible(!stretch);
  }
}
