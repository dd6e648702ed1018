package com.longtailvideo.jwplayer.core.a.b;

import com.longtailvideo.jwplayer.events.listeners.d0;

/**
 * This enum has a single constant, so d() always returns d0.class.
 */
public enum c implements r {
    BUFFER_CHANGE("bufferChange", d0.class);

    private String e;
    private Class f;

    private c(String name, Class listenerClass) {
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
