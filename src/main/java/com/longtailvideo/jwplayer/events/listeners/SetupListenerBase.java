package com.longtailvideo.jwplayer.events.listeners;

/**
 * Notifies user of Player Setup.
 */
public interface SetupListenerBase extends PlayerListener{

}
