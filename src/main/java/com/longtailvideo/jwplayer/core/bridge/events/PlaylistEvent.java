/*
 * Holds the three playlist events as EventType constants, "playlist", "playlistItem" and
 * "playlistComplete", each tied to its own listener interface by the constructor and read back
 * through the two getters.
 */
package com.longtailvideo.jwplayer.core.bridge.events;

import com.longtailvideo.jwplayer.events.listeners.PlaylistCompleteListener;
import com.longtailvideo.jwplayer.events.listeners.PlaylistItemListener;
import com.longtailvideo.jwplayer.events.listeners.PlaylistListener;

/**
 * Each constant maps a playlist event name to the listener interface returned by getListenerClass().
 */
public enum PlaylistEvent implements EventType {
    /**
     * None of these names occurs in any other event enum here, so a name alone identifies a
     * playlist event.
     */
    PLAYLIST("playlist", PlaylistListener.class),
    PLAYLIST_ITEM("playlistItem", PlaylistItemListener.class),
    PLAYLIST_COMPLETE("playlistComplete", PlaylistCompleteListener.class);

    private String eventName;
    private Class listenerClass;

    private PlaylistEvent(String name, Class listenerClass) {
        this.eventName = name;
        this.listenerClass = listenerClass;
    }

    @Override
    public final String getEventName() {
        return this.eventName;
    }

    @Override
    public final Class getListenerClass() {
        return this.listenerClass;
    }
}
