/*
 * Turns the fullscreen event into a FullscreenChangedEvent, treating a missing "fullscreen" key as
 * false, so an empty payload reads as not fullscreen.
 */
package com.longtailvideo.jwplayer.core.bridge;

import com.longtailvideo.jwplayer.core.bridge.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.FullscreenChangedEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;

import org.json.JSONObject;

public final class ResizeEventParser implements EventParser {

	@Override
	public final PlayerEvent parse(Enum eventType, JSONObject eventObject) {
		PlayerEvent event = null;
		switch (((FullscreenEvent) eventType)) {
			case FULLSCREEN:
				event = new FullscreenChangedEvent(eventObject.optBoolean("fullscreen", false));
				break;
		}
		return event;
	}
}
