package com.longtailvideo.jwplayer.core.bridge;

import android.os.Handler;
import android.webkit.WebView;

import com.longtailvideo.jwplayer.core.bridge.events.MetaEvent;
import com.longtailvideo.jwplayer.core.dispatch.BaseDispatcher;
import com.longtailvideo.jwplayer.events.PlayerEvent;

/**
 * Handles the metadata events: those of the web player, and those the native player sends
 * through send().
 */
public final class EventSink extends WebHandlers.BridgeHandler {

	public EventSink(Handler handler, WebView webView, String name, EventParser parser, BaseDispatcher[] dispatchers) {
		super(handler, webView, name, MetaEvent.class, parser, dispatchers);
	}

	/**
	 * May be called from any thread; the event reaches the dispatchers on the Handler's thread.
	 */
	public final void send(PlayerEvent event) {
		// A native event takes the same posted path as a parsed web player event, so listeners
		// cannot tell the two apart.
		post(MetaEvent.META, event);
	}
}
