package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.RelatedOpenEvent;

/**
 * Receives an event when the related overlay opens.
 */
public interface RelatedOpenListener extends PlayerListener {
    /**
     * Called when the related overlay has opened.
     */
    void onRelatedOpen(RelatedOpenEvent event);
}
