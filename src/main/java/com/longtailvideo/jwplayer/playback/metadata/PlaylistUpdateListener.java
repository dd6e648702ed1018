package com.longtailvideo.jwplayer.playback.metadata;

import com.longtailvideo.jwplayer.events.PlaylistUpdateEvent;

/**
 * Receives the event messages that a PlaylistNotifier is handed.
 */
public interface PlaylistUpdateListener {
    /**
     * Called with each event as the notifier is handed it.
     */
    void onPlaylistUpdate(PlaylistUpdateEvent event);
}
