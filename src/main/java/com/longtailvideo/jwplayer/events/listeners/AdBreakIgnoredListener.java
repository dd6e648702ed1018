package com.longtailvideo.jwplayer.events.listeners;

/**
 * Notifies user of AdBreakIgnoredEvent.
 */
public interface AdBreakIgnoredListener extends PlayerListener {

}
