package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.ViewableChangedEvent;

/**
 * Receives changes of whether the player is viewable.
 */
public interface ViewableListener extends PlayerListener {
    /**
     * Called when the player's viewability changes.
     */
    void onViewable(ViewableChangedEvent event);
}
