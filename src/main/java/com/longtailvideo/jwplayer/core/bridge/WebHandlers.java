package com.longtailvideo.jwplayer.core.bridge;

import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.longtailvideo.jwplayer.core.bridge.events.ControlsEvent;
import com.longtailvideo.jwplayer.core.bridge.events.EventType;
import com.longtailvideo.jwplayer.core.bridge.events.PlayerStateEvent;
import com.longtailvideo.jwplayer.core.dispatch.BaseDispatcher;
import com.longtailvideo.jwplayer.events.PlayerEvent;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The handlers the web player sends its events to. Each one is registered on the WebView as a
 * JavaScript interface under its name, turns an event name and its JSON payload into a PlayerEvent
 * with its parser, and hands that event to all its dispatchers on the thread of its Handler.
 */
public final class WebHandlers {

	/**
	 * WebHandlers only holds the nested handler types and is never instantiated.
	 */
	private WebHandlers() {
	}

	public abstract static class BridgeHandler {
		private final Handler handler;
		private final Class eventEnum;
		private final EventParser parser;
		private final BaseDispatcher[] dispatchers;

		BridgeHandler(Handler handler, WebView webView, String name, Class eventEnum, EventParser parser, BaseDispatcher[] dispatchers) {
			this.handler = handler;
			this.eventEnum = eventEnum;
			this.parser = parser;
			this.dispatchers = dispatchers;
			// The page calls this object under name; by the WebView's rules it appears to
			// JavaScript after the next page load.
			webView.addJavascriptInterface(this, name);
		}

		/**
		 * Called by the web player, off the main thread. An event name this handler does not know,
		 * or a payload its parser rejects, is dropped.
		 */
		@JavascriptInterface
		public final void onEvent(String eventName, String eventJson) {
			Enum type = findType(eventName);
			if (type == null) {
				return;
			}
			try {
				// Parsing happens on the calling thread; only delivery is posted to the Handler.
				post(type, parser.parse(type, new JSONObject(eventJson)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		private Enum findType(String eventName) {
			// eventEnum must be an enum class whose constants implement EventType; anything else
			// fails here.
			for (Object constant : eventEnum.getEnumConstants()) {
				// A null eventName matches nothing, since equals(null) is false. The first match
				// wins, which is why names must be unique within an enum.
				if (((EventType) constant).getEventName().equals(eventName)) {
					return (Enum) constant;
				}
			}
			return null;
		}

		final void post(final Enum type, final PlayerEvent event) {
			// Events are delivered on the Handler's thread in the order they were posted.
			handler.post(new Runnable() {
				@Override
				public void run() {
					deliver(type, event);
				}
			});
		}

		/**
		 * Runs on the Handler's thread. A dispatcher with no listener set for the type is skipped.
		 */
		void deliver(Enum type, PlayerEvent event) {
			for (BaseDispatcher dispatcher : dispatchers) {
				// Listeners are looked up by the type's ordinal, so reordering an event enum moves
				// every later type to another slot.
				Set listeners = (Set) dispatcher.listenersByType.get(type.ordinal());
				if (listeners != null) {
					dispatcher.dispatch(type, listeners, event);
				}
			}
		}
	}

	/**
	 * Handles the control events.
	 */
	public static final class SimpleHandler extends BridgeHandler {
		public SimpleHandler(Handler handler, WebView webView, String name, EventParser parser, BaseDispatcher[] dispatchers) {
			super(handler, webView, name, ControlsEvent.class, parser, dispatchers);
		}
	}

	/**
	 * Handles the events of the given event enum.
	 */
	public static class TypedHandler extends BridgeHandler {
		public TypedHandler(Handler handler, WebView webView, String name, Class eventEnum, EventParser parser, BaseDispatcher[] dispatchers) {
			super(handler, webView, name, eventEnum, parser, dispatchers);
		}
	}

	/**
	 * A TypedHandler for the events of one web player plugin, named by its tag.
	 */
	public static final class TaggedHandler extends TypedHandler {
		public final String tag;

		public TaggedHandler(Handler handler, WebView webView, String name, Class eventEnum, EventParser parser, BaseDispatcher[] dispatchers, String tag) {
			super(handler, webView, name, eventEnum, parser, dispatchers);
			this.tag = tag;
		}
	}

	/**
	 * Handles the playback state events and keeps the session state: the last event of each type
	 * and the number of events delivered.
	 */
	public static final class PlayerLoadListener extends BridgeHandler {
		private final SessionState sessionState;

		public PlayerLoadListener(Handler handler, WebView webView, String name, EventParser parser, BaseDispatcher[] dispatchers, SessionState sessionState) {
			super(handler, webView, name, PlayerStateEvent.class, parser, dispatchers);
			this.sessionState = sessionState;
		}

		@Override
		void deliver(Enum type, PlayerEvent event) {
			// Only the Handler's thread touches the session state.
			sessionState.entries.put(type, event);
			// The counter counts every delivered event, even one no dispatcher has listeners for,
			// because it is bumped before super.deliver. entries keeps only the latest event of
			// each type.
			sessionState.counter++;
			super.deliver(type, event);
		}
	}
}
