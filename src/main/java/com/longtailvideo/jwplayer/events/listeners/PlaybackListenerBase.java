package com.longtailvideo.jwplayer.events.listeners;

/**
 * User will be notified of Player State change with this listener.
 */
public interface PlaybackListenerBase extends PlayerListener{
}
