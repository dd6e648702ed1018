/*
 * Turns VIEWABLE into a ViewableChangedEvent from an integer flag: 1 gives true, while 0 or a
 * missing key gives false.
 */
package com.longtailvideo.jwplayer.core.bridge;

import com.longtailvideo.jwplayer.core.bridge.events.ViewableEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.events.ViewableChangedEvent;

import org.json.JSONObject;

public final class ViewabilityEventParser implements EventParser {
    @Override
    public final PlayerEvent parse(Enum eventType, JSONObject eventObject) {
        PlayerEvent event = null;
        switch ((ViewableEvent) eventType) {
            case VIEWABLE:
                event = new ViewableChangedEvent(eventObject.optInt("viewable", 0) > 0);
                break;
        }
        return event;
    }
}
