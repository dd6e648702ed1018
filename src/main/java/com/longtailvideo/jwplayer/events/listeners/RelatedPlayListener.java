package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.RelatedPlayEvent;

/**
 * Receives an event when a related item is played.
 */
public interface RelatedPlayListener extends PlayerListener {
    /**
     * Called when a related item is chosen to play.
     */
    void onRelatedPlay(RelatedPlayEvent event);
}
