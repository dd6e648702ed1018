package com.longtailvideo.jwplayer.events.listeners;

/**
 * Base Class for most of the Event Listeners.
 */
public interface PlayerListener {
}
