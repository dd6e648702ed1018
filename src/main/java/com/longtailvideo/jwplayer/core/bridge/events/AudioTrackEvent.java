/*
 * Pairs the event names "audioTracks" and "audioTrackChanged" with their listener interfaces; each
 * constant keeps the name and listener class given to its constructor, and the getters return them
 * unchanged.
 */
package com.longtailvideo.jwplayer.core.bridge.events;

import com.longtailvideo.jwplayer.events.listeners.AudioTrackChangedListener;
import com.longtailvideo.jwplayer.events.listeners.AudioTracksListener;

public enum AudioTrackEvent implements EventType {
    AUDIO_TRACKS("audioTracks", AudioTracksListener.class),
    AUDIO_TRACK_CHANGED("audioTrackChanged", AudioTrackChangedListener.class);

    private String eventName;
    private Class listenerClass;

    private AudioTrackEvent(String name, Class listenerClass) {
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
