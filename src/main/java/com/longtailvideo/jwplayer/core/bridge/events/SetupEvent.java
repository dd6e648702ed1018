package com.longtailvideo.jwplayer.core.a.b;

import com.longtailvideo.jwplayer.events.listeners.c1;
import com.longtailvideo.jwplayer.events.listeners.z0;

/**
 * Each constant pairs a setup event name with the listener class returned by d().
 */
public enum f implements r {
    READY("ready", z0.class),
    SETUP_ERROR("setupError", c1.class);

    private String e;
    private Class f;

    private f(String name, Class listenerClass) {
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
