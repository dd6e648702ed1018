/*
 * PlayerListener subtype with a single callback taking a PlaylistCompleteEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.PlaylistCompleteEvent;

public interface PlaylistCompleteListener extends PlayerListener {
    void onPlaylistComplete(PlaylistCompleteEvent event);
}
