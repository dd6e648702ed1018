package com.longtailvideo.jwplayer.core.a.b;

import com.longtailvideo.jwplayer.events.listeners.f1;
import com.longtailvideo.jwplayer.events.listeners.p0;
import com.longtailvideo.jwplayer.events.listeners.q0;

/**
 * Each constant maps a quality event name to the listener interface that receives it.
 */
public enum k implements r {
    LEVELS("levels", q0.class),
    LEVELS_CHANGED("levelsChanged", p0.class),
    VISUAL_QUALITY("visualQuality", f1.class);

    private String e;
    private Class f;

    private k(String name, Class listenerClass) {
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
