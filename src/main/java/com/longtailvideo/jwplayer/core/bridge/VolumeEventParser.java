/*
 * Turns MUTE into a MuteChangedEvent, treating a missing "mute" key as unmuted (false).
 */
package com.longtailvideo.jwplayer.core.bridge;

import com.longtailvideo.jwplayer.core.bridge.events.MuteEvent;
import com.longtailvideo.jwplayer.events.MuteChangedEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;

import org.json.JSONObject;

public final class VolumeEventParser implements EventParser {
	@Override
	public final PlayerEvent parse(Enum eventType, JSONObject eventObject) {
		PlayerEvent event = null;
		switch ((MuteEvent) eventType) {
			case MUTE:
				event = new MuteChangedEvent(eventObject.optBoolean("mute", false));
				break;
		}
		return event;
	}
}
