package com.longtailvideo.jwplayer.events.listeners;

/**
 * Notifies user of Playlist change.
 */
public interface PlaylistListenerBase extends PlayerListener{
}
