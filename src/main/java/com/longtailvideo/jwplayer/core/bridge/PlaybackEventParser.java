/*
 * Converts player-state events into typed events. PLAY, PAUSE, BUFFER and IDLE carry only the
 * state the player left, read through parseOldState; the other cases read their own fields.
 * HandlerSetup uses this parser in the stateful PlayerLoadListener together with its SessionState.
 */
package com.longtailvideo.jwplayer.core.bridge;

import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.core.bridge.events.IndexEvent;
import com.longtailvideo.jwplayer.core.bridge.events.PlayerStateEvent;
import com.longtailvideo.jwplayer.events.CompleteEvent;
import com.longtailvideo.jwplayer.events.FirstFrameEvent;
import com.longtailvideo.jwplayer.events.IdleEvent;
import com.longtailvideo.jwplayer.events.PauseEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.PlaybackRateChangedEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.events.WarningEvent;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlaybackEventParser implements EventParser {
    /**
     * "oldstate" is required. It is upper-cased with Locale.US so that, for example, "paused"
     * becomes PAUSED on any device locale. A name not in PlayerState makes valueOf throw
     * IllegalArgumentException.
     */
    private static PlayerState parseOldState(JSONObject eventObject) throws JSONException {
        return PlayerState.valueOf(eventObject.getString("oldstate").toUpperCase(Locale.US));
    }

    @Override
    public final PlayerEvent parse(Enum eventType, JSONObject eventObject) throws JSONException {
        PlayerEvent event = null;
        switch ((PlayerStateEvent) eventType) {
            case PLAY:
                event = new PlayEvent(parseOldState(eventObject));
                break;
            case PAUSE:
                event = new PauseEvent(parseOldState(eventObject));
                break;
            case BUFFER:
                event = new com.longtailvideo.jwplayer.events.BufferEvent(parseOldState(eventObject));
                break;
            case IDLE:
                event = new IdleEvent(parseOldState(eventObject));
                break;
            case COMPLETE:
                event = new CompleteEvent();
                break;
            case FIRST_FRAME:
                // loadTime falls back to 0.
                event = new FirstFrameEvent(eventObject.optDouble("loadTime", 0));
                break;
            case ERROR:
                // ERROR becomes an IndexEvent, with message falling back to "" and
                // exceptionIdentifier to -1.
                event = new IndexEvent(eventObject.optString("message", ""), eventObject.optInt("exceptionIdentifier", -1));
                break;
            case WARNING:
                event = new WarningEvent(eventObject.optString("message", ""));
                break;
            case PLAYBACK_RATE_CHANGED:
                // playbackRate is required and throws JSONException when missing, unlike the other
                // optional fields here.
                event = new PlaybackRateChangedEvent(eventObject.getDouble("playbackRate"));
                break;
        }
        return event;
    }
}
