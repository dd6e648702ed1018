package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.AdStartedEvent;

/**
 * Receives an event when an ad has started.
 */
public interface AdStartedListener extends PlayerListener {
    /**
     * Called once an ad has started, with its event.
     */
    void onAdStarted(AdStartedEvent event);
}
