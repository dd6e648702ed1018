/*
 * Converts setup events: READY carries the setup time and SETUP_ERROR carries the error message.
 */
package com.longtailvideo.jwplayer.core.bridge;

import com.longtailvideo.jwplayer.core.bridge.events.SetupEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.events.ReadyEvent;
import com.longtailvideo.jwplayer.events.SetupErrorEvent;

import org.json.JSONObject;

public final class GeneralEventParser implements EventParser {
	@Override
	public final PlayerEvent parse(Enum eventType, JSONObject eventObject) {
		PlayerEvent event = null;
		switch ((SetupEvent) eventType) {
			case READY:
				// setupTime falls back to 0 and message falls back to "", so neither case throws
				// on missing keys.
				event = new ReadyEvent(eventObject.optDouble("setupTime", 0));
				break;
			case SETUP_ERROR:
				event = new SetupErrorEvent(eventObject.optString("message", ""));
				break;
		}

		return event;
	}
}
