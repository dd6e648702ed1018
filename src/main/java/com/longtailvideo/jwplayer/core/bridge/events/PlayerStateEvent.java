/*
 * Maps the core playback events, from play, pause, buffer, idle and complete through first frame,
 * error, warning and playback-rate changes, to their listener interfaces. Each constant stores its
 * name and listener class in the private constructor, and getEventName() and getListenerClass()
 * return them.
 */
package com.longtailvideo.jwplayer.core.bridge.events;

import com.longtailvideo.jwplayer.events.listeners.BufferListener;
import com.longtailvideo.jwplayer.events.listeners.WarningListener;
import com.longtailvideo.jwplayer.events.listeners.CompleteListener;
import com.longtailvideo.jwplayer.events.listeners.ErrorListener;
import com.longtailvideo.jwplayer.events.listeners.FirstFrameListener;
import com.longtailvideo.jwplayer.events.listeners.IdleListener;
import com.longtailvideo.jwplayer.events.listeners.PauseListener;
import com.longtailvideo.jwplayer.events.listeners.PlayListener;
import com.longtailvideo.jwplayer.events.listeners.PlaybackRateChangedListener;

/**
 * Each playback state name maps to its listener interface. PLAY here shares the name "play" with
 * ViewStateEvent.PLAY, so the enum type tells them apart.
 */
public enum PlayerStateEvent implements EventType {
    PLAY("play", PlayListener.class),
    PAUSE("pause", PauseListener.class),
    BUFFER("buffer", BufferListener.class),
    IDLE("idle", IdleListener.class),
    COMPLETE("complete", CompleteListener.class),
    FIRST_FRAME("firstFrame", FirstFrameListener.class),
    /**
     * ERROR uses the name "error" and WARNING "warning"; these differ from AdEventType's "adError"
     * and "adWarning", so ad and content failures arrive under separate names and listener types.
     */
    ERROR("error", ErrorListener.class),
    WARNING("warning", WarningListener.class),
    PLAYBACK_RATE_CHANGED("playbackRateChanged", PlaybackRateChangedListener.class);

    private String eventName;
    private Class listenerClass;

    private PlayerStateEvent(String name, Class listenerClass) {
        this.eventName = name;
        this.listenerClass = listenerClass;
    }

    @Override
    public final String getEventName() {
        return this.eventName;
    }

    @Override
    public final Class getListenerClass() {
        return this.listenerClass;
    }
}
