package com.longtailvideo.jwplayer.core.a.b;

import com.longtailvideo.jwplayer.events.listeners.r0;

/**
 * This enum has one constant, so a() always returns "meta".
 */
public enum h implements r {
    META("meta", r0.class);

    private String e;
    private Class f;

    private h(String name, Class listenerClass) {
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
