package com.longtailvideo.jwplayer.events;

/**
 * Common type of every event the player reports to its listeners.
 */
public interface PlayerEvent {
}
