package com.longtailvideo.jwplayer.core.a.b;

import com.longtailvideo.jwplayer.events.listeners.e1;

/**
 * This enum has a single constant, so d() always returns e1.class.
 */
public enum p implements r {
    VIEWABLE("viewable", e1.class);

    private String e;
    private Class f;

    private p(String name, Class listenerClass) {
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
