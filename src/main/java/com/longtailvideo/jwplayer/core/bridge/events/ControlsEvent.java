package com.longtailvideo.jwplayer.core.a.b;

import com.longtailvideo.jwplayer.events.listeners.i0;
import com.longtailvideo.jwplayer.events.listeners.j0;
import com.longtailvideo.jwplayer.events.listeners.k0;

/**
 * Each constant pairs a control event name with its listener interface, returned by a() and d().
 */
public enum e implements r {
    CONTROLS("controls", j0.class),
    DISPLAY_CLICK("displayClick", k0.class),
    CONTROLBAR_VISIBILITY("controlbarVisibility", i0.class);

    private String e;
    private Class f;

    private e(String name, Class listenerClass) {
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
