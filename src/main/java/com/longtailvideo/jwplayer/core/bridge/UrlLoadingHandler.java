package com.longtailvideo.jwplayer.core.bridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.longtailvideo.jwplayer.events.listeners.StringListener;

/**
 * Opens a URL the web player navigates to outside the player, in whatever app views it.
 */
public final class UrlLoadingHandler implements StringListener {
	private final Context context;

	public UrlLoadingHandler(Context context) {
		this.context = context;
	}

	@Override
	public final void onString(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK is needed when an activity is started from a context that is not an activity,
		// such as the application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
