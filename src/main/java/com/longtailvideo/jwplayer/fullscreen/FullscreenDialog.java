/*
 * A non-cancelable, title-less black fullscreen dialog that hands each key event it receives to
 * the owning activity.
 */
package com.longtailvideo.jwplayer.fullscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class FullscreenDialog extends Dialog implements DialogInterface.OnKeyListener {
  private Activity activity;

  public FullscreenDialog(Activity activity, Context context) {
    super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

    this.activity = activity;

    setCancelable(false);
    setOnKeyListener(this);
  }

  @Override
  public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent e) {
    // Returning the activity's result lets the activity's own key handling decide whether the
    // event is consumed while the dialog has focus.
    return activity.dispatchKeyEvent(e);
  }

}
