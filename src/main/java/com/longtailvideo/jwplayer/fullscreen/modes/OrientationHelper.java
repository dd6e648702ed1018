/*
 * Forces landscape on entering fullscreen and portrait on leaving, then releases the lock once the
 * device is physically turned to match, so the user's rotation settings apply again. setFullscreen
 * stores the mode the listener reads, requests the orientation, and enables the listener. On a
 * match the listener posts restoreOrientation and disables itself.
 */
package com.longtailvideo.jwplayer.fullscreen.modes;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.os.Handler;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.Surface;

public final class OrientationHelper {
  boolean fullscreen;
  public OrientationEventListener orientationListener;
  Runnable restoreOrientation;
  Context context;
  Handler handler;
  
  protected boolean autoRotate = true;

  public OrientationHelper(Activity theActivity, Handler theHandler) {
    this.context = theActivity;
    this.handler = theHandler;
    restoreOrientation = new Runnable() {
      public void run() {
        ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
      }
    };
    orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
      @Override
      public void onOrientationChanged(int orientation) {
        // once the device is turned to the requested orientation, release the lock
        if (Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
          // Acts only with system auto-rotate on; the default 0 applies if the setting is
          // unreadable. In fullscreen, readings strictly between 85 and 95 or 265 and 275 degrees
          // match; otherwise 0 to 4 or above 355 match. For example, 92 in fullscreen schedules
          // the release after 200 ms, while -1, reported when the device lies flat, never matches.
          if (fullscreen &&
              (85 < orientation && orientation < 95 ||
                  265 < orientation && orientation < 275)) {
            handler.postDelayed(restoreOrientation, 200);
            orientationListener.disable();
          } else if (!fullscreen &&
              (0 <= orientation && orientation < 5 ||
                  355 < orientation && orientation < 365)) {
            handler.postDelayed(restoreOrientation, 200);
            orientationListener.disable();
          }
        }
      }
    };
  }

  private void updateOrientationListener() {
    // A false autoRotate skips enabling for this one call and is then reset to true.
    if (autoRotate && orientationListener.canDetectOrientation()) {
      orientationListener.enable();
    }
    if (!autoRotate) {
      autoRotate = true;
    }
  }

  public final void setFullscreen(boolean isFullscreen) {
    this.fullscreen = isFullscreen;
    Activity activity = (Activity)context;
    int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
    if (isFullscreen) {
      // At ROTATION_270 reverse landscape is requested, keeping the current landscape side; any
      // other rotation gets normal landscape.
      if (rotation != Surface.ROTATION_270) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      } else {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
      }
    } else {
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    updateOrientationListener();
  }
}
