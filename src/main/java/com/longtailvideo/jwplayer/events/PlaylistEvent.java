/*
 * Carries the newly loaded playlist as a list of items, kept by the same reference the caller
 * passed in.
 */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.List;

/**
 * A newly loaded playlist.
 */
public final class PlaylistEvent implements PlayerEvent {
    private final List<PlaylistItem> playlist;

    public PlaylistEvent(List<PlaylistItem> playlist) {
        this.playlist = playlist;
    }
}
