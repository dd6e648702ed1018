package com.longtailvideo.jwplayer.core.a.b;

import com.longtailvideo.jwplayer.events.listeners.w0;
import com.longtailvideo.jwplayer.events.listeners.x0;
import com.longtailvideo.jwplayer.events.listeners.y0;

/**
 * Each constant maps a playlist event name to the listener interface returned by d().
 */
public enum j implements r {
    PLAYLIST("playlist", y0.class),
    PLAYLIST_ITEM("playlistItem", x0.class),
    PLAYLIST_COMPLETE("playlistComplete", w0.class);

    private String e;
    private Class f;

    private j(String name, Class listenerClass) {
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
