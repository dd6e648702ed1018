package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.SharingClickEvent;

/**
 * Receives clicks on a sharing method.
 */
public interface SharingClickListener extends PlayerListener {
    /**
     * Called when a sharing method is clicked.
     */
    void onSharingClick(SharingClickEvent event);
}
