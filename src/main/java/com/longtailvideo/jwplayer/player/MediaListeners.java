/*
 * Keeps the listener sets that a media player reports engine events to, with add and remove
 * methods for each kind and a single replaceable metadata listener. The fields are package-private
 * so the player reads them directly when it dispatches.
 */
package com.longtailvideo.jwplayer.player;

import com.longtailvideo.jwplayer.listeners.MetadataListener;
import com.longtailvideo.jwplayer.listeners.PlayerListener;
import com.longtailvideo.jwplayer.listeners.PlaylistListener;
import com.longtailvideo.jwplayer.listeners.SourceInfoListener;
import com.longtailvideo.jwplayer.listeners.TimelineListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The listeners of a media player, which it reports the engine's events to.
 */
public final class MediaListeners {
    /**
     * Copy-on-write sets ignore duplicate adds and let dispatch iterate a snapshot while listeners
     * are added or removed.
     */
    final Set<PlayerListener> playerListeners = new CopyOnWriteArraySet<>();
    final Set<TimelineListener> timelineListeners = new CopyOnWriteArraySet<>();
    final Set<SourceInfoListener> sourceInfoListeners = new CopyOnWriteArraySet<>();
    final Set<PlaylistListener> playlistListeners = new CopyOnWriteArraySet<>();
    /**
     * A single slot: each set call replaces the previous listener, and passing null stops metadata
     * delivery.
     */
    MetadataListener metadataListener;

    public void addPlayerListener(PlayerListener listener) {
        playerListeners.add(listener);
    }

    public void removePlayerListener(PlayerListener listener) {
        // Removing a listener that was never added does nothing.
        playerListeners.remove(listener);
    }

    public void addTimelineListener(TimelineListener listener) {
        timelineListeners.add(listener);
    }

    public void removeTimelineListener(TimelineListener listener) {
        timelineListeners.remove(listener);
    }

    public void addSourceInfoListener(SourceInfoListener listener) {
        sourceInfoListeners.add(listener);
    }

    public void removeSourceInfoListener(SourceInfoListener listener) {
        sourceInfoListeners.remove(listener);
    }

    public void addPlaylistListener(PlaylistListener listener) {
        playlistListeners.add(listener);
    }

    public void removePlaylistListener(PlaylistListener listener) {
        playlistListeners.remove(listener);
    }

    public void setMetadataListener(MetadataListener listener) {
        metadataListener = listener;
    }
}
