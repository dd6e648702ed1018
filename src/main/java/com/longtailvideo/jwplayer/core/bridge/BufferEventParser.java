/*
 * Converts the buffer-change payload into a BufferChangeEvent. Every field is optional and falls
 * back to 0, so even an empty object yields an event.
 */
package com.longtailvideo.jwplayer.core.bridge;

import com.longtailvideo.jwplayer.core.bridge.events.BufferEvent;
import com.longtailvideo.jwplayer.events.BufferChangeEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;

import org.json.JSONObject;

public final class BufferEventParser implements EventParser {
	@Override
	public final PlayerEvent parse(Enum eventType, JSONObject eventObject) {
		PlayerEvent event = null;
		switch ((BufferEvent) eventType) {
			case BUFFER_CHANGE:
				// bufferPercent is read as an int, while position and duration are read as
				// doubles.
				int percentage = eventObject.optInt("bufferPercent", 0);
				double position = eventObject.optDouble("position", 0);
				double duration = eventObject.optDouble("duration", 0);
				event = new BufferChangeEvent(percentage, position, duration);
				break;
		}
		return event;
	}
}
