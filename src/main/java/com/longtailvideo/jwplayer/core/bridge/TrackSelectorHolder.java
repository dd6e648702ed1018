package com.longtailvideo.jwplayer.core.bridge;

import android.os.Handler;
import android.webkit.WebView;

import com.longtailvideo.jwplayer.core.bridge.events.QualityEvent;
import com.longtailvideo.jwplayer.core.dispatch.BaseDispatcher;
import com.longtailvideo.jwplayer.player.HlsTrackSelector;

/**
 * Handles the quality events and holds the track selector of the current native player, which
 * the playback provider sets.
 */
public final class TrackSelectorHolder extends WebHandlers.BridgeHandler {
	/**
	 * The selector is null until the provider sets one, so readers must check it.
	 */
	public HlsTrackSelector trackSelector;

	public TrackSelectorHolder(Handler handler, WebView webView, String name, EventParser parser, BaseDispatcher[] dispatchers) {
		super(handler, webView, name, QualityEvent.class, parser, dispatchers);
	}
}
