/*
 * Converts related-content events into open, close and play events; HandlerSetup feeds this parser
 * through a handler tagged "related".
 */
package com.longtailvideo.jwplayer.core.bridge;

import com.longtailvideo.jwplayer.core.bridge.events.ViewStateEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.events.RelatedCloseEvent;
import com.longtailvideo.jwplayer.events.RelatedOpenEvent;
import com.longtailvideo.jwplayer.events.RelatedPlayEvent;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import org.json.JSONException;
import org.json.JSONObject;

public final class RelatedEventParser implements EventParser {
    @Override
    public final PlayerEvent parse(Enum eventType, JSONObject eventObject) throws JSONException {
        PlayerEvent event = null;
        switch ((ViewStateEvent) eventType) {
            case OPEN:
                // method and relatedFile fall back to "", but the items array is required.
                event = new RelatedOpenEvent(eventObject.optString("method", ""),
                        eventObject.optString("relatedFile", ""),
                        PlaylistItem.parseList(eventObject.getJSONArray("items")));
                break;
            case CLOSE:
                event = new RelatedCloseEvent(eventObject.optString("method", ""));
                break;
            case PLAY:
                // item is required, while auto falls back to true and position to 0.
                event = new RelatedPlayEvent(PlaylistItem.fromJson(eventObject.getJSONObject("item")),
                        eventObject.optBoolean("auto", true),
                        eventObject.optInt("position", 0));
                break;
        }
        return event;
    }
}
