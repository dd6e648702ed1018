/*
 * Converts seek and time-update events. All fields are optional and fall back to 0, so an empty
 * payload still yields an event.
 */
package com.longtailvideo.jwplayer.core.bridge;

import com.longtailvideo.jwplayer.core.bridge.events.SeekEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.events.SeekEndEvent;
import com.longtailvideo.jwplayer.events.SeekStartEvent;
import com.longtailvideo.jwplayer.events.TimeUpdateEvent;

import org.json.JSONObject;

public final class SeekEventParser implements EventParser {
    @Override
    public final PlayerEvent parse(Enum eventType, JSONObject eventObject) {
        PlayerEvent event = null;
        switch ((SeekEvent) eventType) {
            case SEEK:
                // SEEK carries both position and offset, SEEKED only the position it landed on,
                // and TIME the position and duration.
                event = new SeekStartEvent(eventObject.optDouble("position", 0), eventObject.optDouble("offset", 0));
                break;
            case SEEKED:
                event = new SeekEndEvent(eventObject.optDouble("position", 0));
                break;
            case TIME:
                event = new TimeUpdateEvent(eventObject.optDouble("position", 0), eventObject.optDouble("duration", 0));
                break;
        }
        return event;
    }
}
