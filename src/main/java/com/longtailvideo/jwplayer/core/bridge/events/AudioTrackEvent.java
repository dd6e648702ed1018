package com.longtailvideo.jwplayer.core.a.b;

import com.longtailvideo.jwplayer.events.listeners.b0;
import com.longtailvideo.jwplayer.events.listeners.c0;

/**
 * Each constant maps an audio event name to the listener interface that receives it.
 */
public enum b implements r {
    AUDIO_TRACKS("audioTracks", c0.class),
    AUDIO_TRACK_CHANGED("audioTrackChanged", b0.class);

    private String e;
    private Class f;

    private b(String name, Class listenerClass) {
        this.e = name;
        this.f = listenerClass;
    }

    @Override
    public final String a() {
        return this.e;
    }

    @Override
    public final Class d() {
        return this.f;
    }
}
