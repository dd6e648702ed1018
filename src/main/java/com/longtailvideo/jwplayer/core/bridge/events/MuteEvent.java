package com.longtailvideo.jwplayer.core.a.b;

import com.longtailvideo.jwplayer.events.listeners.s0;

/**
 * This enum has one constant, handled by the dispatcher s.
 */
public enum q implements r {
    MUTE("mute", s0.class);

    private String e;
    private Class f;

    private q(String name, Class listenerClass) {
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
