package com.longtailvideo.jwplayer.core.a.b;

import com.longtailvideo.jwplayer.events.listeners.v;
import com.longtailvideo.jwplayer.events.listeners.w;
import com.longtailvideo.jwplayer.events.listeners.x;

/**
 * The names "open", "close" and "play" also appear in other enums, so lookups by name alone would
 * be ambiguous.
 */
public enum l implements r {
    OPEN("open", w.class),
    CLOSE("close", v.class),
    PLAY("play", x.class);

    private String e;
    private Class f;

    private l(String name, Class listenerClass) {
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
