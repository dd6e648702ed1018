package com.longtailvideo.jwplayer.events.listeners;

/**
 * Notifies user of a playlist Event.
 */
public interface PlaylistEventListenerBase extends PlayerListener{
}
