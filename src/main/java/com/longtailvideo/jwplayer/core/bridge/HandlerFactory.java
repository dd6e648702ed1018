/*
 * Creates the kinds of web event handler used by HandlerSetup. Each method makes a new
 * android.os.Handler and passes it, with the WebView, name, parser and dispatchers, to the
 * matching handler constructor.
 */
package com.longtailvideo.jwplayer.core.bridge;

import android.os.Handler;
import android.webkit.WebView;

import com.longtailvideo.jwplayer.core.dispatch.BaseDispatcher;

public abstract class HandlerFactory {

	public static WebHandlers.SimpleHandler createSimpleHandler(WebView webView, String name, EventParser parser, BaseDispatcher[] dispatchers) {
		// The no-argument Handler constructor binds to the calling thread's Looper and throws if
		// that thread has none. These factories must therefore run on a Looper thread, such as the
		// main thread.
		Handler handler = new Handler();
		return new WebHandlers.SimpleHandler(handler, webView, name, parser, dispatchers);
	}

	public static WebHandlers.TypedHandler createTypedHandler(WebView webView, String name, EventParser parser, Class eventEnum, BaseDispatcher[] dispatchers) {
		Handler handler = new Handler();
		return new WebHandlers.TypedHandler(handler, webView, name, eventEnum, parser, dispatchers);
	}

	/**
	 * Builds a TaggedHandler but returns it typed as a TypedHandler. The tag string, such as
	 * "related", is passed through unchanged.
	 */
	public static WebHandlers.TypedHandler createTaggedHandler(WebView webView, String name, EventParser parser, Class eventEnum, BaseDispatcher[] dispatchers, String tag) {
		Handler handler = new Handler();
		return new WebHandlers.TaggedHandler(handler, webView, name, eventEnum, parser, dispatchers, tag);
	}

	/**
	 * The given SessionState is handed to the listener; HandlerSetup creates one per setup and
	 * gives it only to the playback handler.
	 */
	public static WebHandlers.PlayerLoadListener createStatefulHandler(final WebView webView, final String name, final EventParser parser, final BaseDispatcher[] dispatchers, SessionState sessionState) {
		Handler handler = new Handler();
		return new WebHandlers.PlayerLoadListener(handler, webView, name, parser, dispatchers, sessionState);
	}

	public static TrackSelectorHolder createAsyncHandler(WebView webView, String name, EventParser parser, BaseDispatcher[] dispatchers) {
		Handler handler = new Handler();
		return new TrackSelectorHolder(handler, webView, name, parser, dispatchers);
	}

	public static EventSink createQueuedHandler(WebView webView, String name, EventParser parser, BaseDispatcher[] dispatchers) {
		Handler handler = new Handler();
		return new EventSink(handler, webView, name, parser, dispatchers);
	}
}
