package com.longtailvideo.jwplayer.core.a.b;

import com.longtailvideo.jwplayer.events.listeners.e0;
import com.longtailvideo.jwplayer.events.listeners.g1;
import com.longtailvideo.jwplayer.events.listeners.h0;
import com.longtailvideo.jwplayer.events.listeners.l0;
import com.longtailvideo.jwplayer.events.listeners.m0;
import com.longtailvideo.jwplayer.events.listeners.o0;
import com.longtailvideo.jwplayer.events.listeners.t0;
import com.longtailvideo.jwplayer.events.listeners.u0;
import com.longtailvideo.jwplayer.events.listeners.v0;

/**
 * Each playback state name maps to its listener interface. PLAY here shares the name "play" with
 * l.PLAY, so the enum type tells them apart.
 */
public enum i implements r {
    PLAY("play", u0.class),
    PAUSE("pause", t0.class),
    BUFFER("buffer", e0.class),
    IDLE("idle", o0.class),
    COMPLETE("complete", h0.class),
    FIRST_FRAME("firstFrame", m0.class),
    ERROR("error", l0.class),
    WARNING("warning", g1.class),
    PLAYBACK_RATE_CHANGED("playbackRateChanged", v0.class);

    private String e;
    private Class f;

    private i(String name, Class listenerClass) {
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
