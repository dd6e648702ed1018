package com.longtailvideo.jwplayer.events;

import java.util.List;

/**
 * The event messages (EMSG) of one metadata batch.
 */
public final class PlaylistUpdateEvent {
    /**
     * Raw List; this class does not implement PlayerEvent, unlike the other events.
     */
    private final List playlist;

    public PlaylistUpdateEvent(List playlist) {
        this.playlist = playlist;
    }

    public List getPlaylist() {
        return playlist;
    }
}
