package com.longtailvideo.jwplayer.core.bridge;

import com.longtailvideo.jwplayer.core.bridge.events.SeekEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.events.SeekedEvent;
import com.longtailvideo.jwplayer.events.SeekRequestEvent;
import com.longtailvideo.jwplayer.events.SeekTimeEvent;

import org.json.JSONObject;

/**
 * Every field is optional, and a missing position, offset or duration becomes 0.0.
 */
public final class SeekEventParser implements EventParser {
    @Override
    public final PlayerEvent parse(Enum eventType, JSONObject eventObject) {
        PlayerEvent event = null;
        switch ((SeekEvent) eventType) {
            case SEEK:
                event = new SeekRequestEvent(eventObject.optDouble("position", 0), eventObject.optDouble("offset", 0));
                break;
            case SEEKED:
                event = new SeekedEvent(eventObject.optDouble("position", 0));
                break;
            case TIME:
                event = new SeekTimeEvent(eventObject.optDouble("position", 0), eventObject.optDouble("duration", 0));
                break;
        }
        return event;
    }
}
