package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

/**
 * The playlist item that is now loaded, with its index.
 */
public final class PlaylistItemEvent implements PlayerEvent {
    private final int index;
    private final PlaylistItem playlistItem;

    /**
     * index and item are stored independently; nothing ties index to the item's place in a
     * playlist.
     */
    public PlaylistItemEvent(int index, PlaylistItem playlistItem) {
        this.index = index;
        this.playlistItem = playlistItem;
    }

    public PlaylistItem getPlaylistItem() {
        return playlistItem;
    }
}
