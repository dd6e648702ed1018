package com.longtailvideo.jwplayer.core.a.b;

import com.longtailvideo.jwplayer.events.listeners.f0;
import com.longtailvideo.jwplayer.events.listeners.g0;

/**
 * Each constant maps a caption event name to its listener interface.
 */
public enum d implements r {
    CAPTIONS_LIST("captionsList", g0.class),
    CAPTIONS_CHANGED("captionsChanged", f0.class);

    private String e;
    private Class f;

    private d(String name, Class listenerClass) {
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
