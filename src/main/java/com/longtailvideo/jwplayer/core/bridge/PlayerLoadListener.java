package com.longtailvideo.jwplayer.core.bridge;

/**
 * Hears when the web player files could not be installed or updated.
 */
public interface PlayerLoadListener {
	/**
	 * This is a different type from WebHandlers.PlayerLoadListener, which is a bridge handler with
	 * the same simple name.
	 */
	void onLoadError(String message);
}
