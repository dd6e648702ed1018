package com.longtailvideo.jwplayer.core.a.b;

import com.longtailvideo.jwplayer.events.listeners.a1;
import com.longtailvideo.jwplayer.events.listeners.b1;
import com.longtailvideo.jwplayer.events.listeners.d1;

/**
 * The constants SEEK, SEEKED and TIME are handled by the dispatcher p, one listener method each.
 */
public enum n implements r {
    SEEK("seek", a1.class),
    SEEKED("seeked", b1.class),
    TIME("time", d1.class);

    private String e;
    private Class f;

    private n(String name, Class listenerClass) {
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
