package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.SharingCloseEvent;

/**
 * Receives an event when the sharing overlay closes.
 */
public interface SharingCloseListener extends PlayerListener {
    /**
     * Called when the sharing overlay has closed.
     */
    void onSharingClose(SharingCloseEvent event);
}
