package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.BeforeCompleteEvent;

/**
 * Receives an event before the current item completes.
 */
public interface BeforeCompleteListener extends PlayerListener {
    /**
     * Called before the current item completes, with its event.
     */
    void onBeforeComplete(BeforeCompleteEvent event);
}
