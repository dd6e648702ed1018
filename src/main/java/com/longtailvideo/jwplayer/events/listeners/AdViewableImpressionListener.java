package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.AdViewableImpressionEvent;

/**
 * Receives an event when an ad is seen on screen.
 */
public interface AdViewableImpressionListener extends PlayerListener {
    /**
     * Called when an ad counts as seen on screen.
     */
    void onAdViewableImpression(AdViewableImpressionEvent event);
}
