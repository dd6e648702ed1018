/*
 * Converts the META event into the public MetaEvent by parsing the required nested "metadata"
 * object with MetadataHolder; a missing object throws JSONException.
 */
package com.longtailvideo.jwplayer.core.bridge;

import com.longtailvideo.jwplayer.core.bridge.events.MetaEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.media.meta.MetadataHolder;

import org.json.JSONException;
import org.json.JSONObject;

public final class MetadataEventParser implements EventParser {
    @Override
    public final PlayerEvent parse(Enum eventType, JSONObject eventObject) throws JSONException {
        PlayerEvent event = null;
        switch ((MetaEvent) eventType) {
            case META:
                // Fully qualified because the bridge enum MetaEvent has the same simple name.
                event = new com.longtailvideo.jwplayer.events.MetaEvent(MetadataHolder.fromJson(eventObject.getJSONObject("metadata")));
                break;
        }
        return event;
    }
}
