/*
 * PlayerListener subtype with one callback taking a PlaylistEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.PlaylistEvent;

public interface PlaylistListener extends PlayerListener {
    void onPlaylist(PlaylistEvent event);
}
