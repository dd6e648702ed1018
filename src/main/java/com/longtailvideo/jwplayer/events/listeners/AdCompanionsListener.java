package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.AdCompanionsEvent;

/**
 * Receives the companion ads of an ad.
 */
public interface AdCompanionsListener extends PlayerListener {
    /**
     * Called with the event that carries the companion ads of an ad.
     */
    void onAdCompanions(AdCompanionsEvent event);
}
