package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.RelatedCloseEvent;

/**
 * Receives an event when the related overlay closes.
 */
public interface RelatedCloseListener extends PlayerListener {
    /**
     * Called when the related overlay has closed.
     */
    void onRelatedClose(RelatedCloseEvent event);
}
