/*
 * Immutable event holding the related item that was played, whether it started automatically, and
 * its position, all set once in the constructor.
 */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

/**
 * A related item is played.
 */
public final class RelatedPlayEvent implements PlayerEvent {
    private final PlaylistItem item;
    private final boolean auto;
    private final int position;

    public RelatedPlayEvent(PlaylistItem item, boolean auto, int position) {
        this.item = item;
        this.auto = auto;
        this.position = position;
    }
}
