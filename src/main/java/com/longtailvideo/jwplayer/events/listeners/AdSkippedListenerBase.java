package com.longtailvideo.jwplayer.events.listeners;

/**
 * Notifies user of AdSkippedEvent.
 */
public interface AdSkippedListenerBase extends PlayerListener {
}
