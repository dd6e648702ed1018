package com.longtailvideo.jwplayer.core.bridge.events;

import com.longtailvideo.jwplayer.events.listeners.PlaylistCompleteListener;
import com.longtailvideo.jwplayer.events.listeners.PlaylistItemListener;
import com.longtailvideo.jwplayer.events.listeners.PlaylistListener;

/**
 * Each constant maps a playlist event name to the listener interface returned by getListenerClass().
 */
public enum PlaylistEvent implements EventType {
    PLAYLIST("playlist", PlaylistListener.class),
    PLAYLIST_ITEM("playlistItem", PlaylistItemListener.class),
    PLAYLIST_COMPLETE("playlistComplete", PlaylistCompleteListener.class);

    private String e;
    private Class f;

    private PlaylistEvent(String name, Class listenerClass) {
        this.e = name;
        this.f = listenerClass;
    }

    @Override
    public final String getEventName() {
        return this.e;
    }

    @Override
    public final Class getListenerClass() {
        return this.f;
    }
}
