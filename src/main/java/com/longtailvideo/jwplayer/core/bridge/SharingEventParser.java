/*
 * Converts sharing events: open and close carry nothing, while a click carries its method;
 * HandlerSetup uses this parser through a handler tagged "sharing".
 */
package com.longtailvideo.jwplayer.core.bridge;

import com.longtailvideo.jwplayer.core.bridge.events.ViewClickEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.events.SharingClickEvent;
import com.longtailvideo.jwplayer.events.SharingCloseEvent;
import com.longtailvideo.jwplayer.events.SharingOpenEvent;

import org.json.JSONObject;

public final class SharingEventParser implements EventParser {
	@Override
	public final PlayerEvent parse(Enum eventType, JSONObject eventObject) {
		PlayerEvent event = null;
		switch ((ViewClickEvent) eventType) {
			case CLOSE:
				event = new SharingCloseEvent();
				break;
			case OPEN:
				event = new SharingOpenEvent();
				break;
			case CLICK:
				// method falls back to "" when absent.
				event = new SharingClickEvent(eventObject.optString("method", ""));
				break;
		}
		return event;
	}
}
