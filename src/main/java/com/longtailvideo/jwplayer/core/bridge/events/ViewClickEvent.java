package com.longtailvideo.jwplayer.core.a.b;

import com.longtailvideo.jwplayer.events.listeners.a0;
import com.longtailvideo.jwplayer.events.listeners.y;
import com.longtailvideo.jwplayer.events.listeners.z;

/**
 * The names "open" and "close" are shared with enum l, so the enum type is needed to tell them
 * apart.
 */
public enum o implements r {
    OPEN("open", a0.class),
    CLOSE("close", z.class),
    CLICK("click", y.class);

    private String e;
    private Class f;

    private o(String name, Class listenerClass) {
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
