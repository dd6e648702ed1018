/*
 * PlayerListener subtype with one callback taking a PlaylistItemEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.PlaylistItemEvent;

public interface PlaylistItemListener extends PlayerListener {
    void onPlaylistItem(PlaylistItemEvent event);
}
