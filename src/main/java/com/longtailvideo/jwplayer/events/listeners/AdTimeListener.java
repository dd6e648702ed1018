package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.AdTimeEvent;

/**
 * Notifies user of Advertising Position using Percentage completed.
 */
public interface AdTimeListener extends PlayerListener {
    /**
     * Receives ad progress updates.
     */
    void onAdTime(AdTimeEvent event);
}
