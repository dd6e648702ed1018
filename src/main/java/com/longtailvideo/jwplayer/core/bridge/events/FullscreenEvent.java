package com.longtailvideo.jwplayer.core.a.b;

import com.longtailvideo.jwplayer.events.listeners.n0;

/**
 * This enum has a single constant; the dispatcher o handles only FULLSCREEN.
 */
public enum m implements r {
    FULLSCREEN("fullscreen", n0.class);

    private String e;
    private Class f;

    private m(String name, Class listenerClass) {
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
