package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.SharingOpenEvent;

/**
 * Receives an event when the sharing overlay opens.
 */
public interface SharingOpenListener extends PlayerListener {
    /**
     * Called when the sharing overlay has opened.
     */
    void onSharingOpen(SharingOpenEvent event);
}
