package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.SeekEndEvent;

/**
 * Receives an event when a seek has finished.
 */
public interface SeekedListener extends PlayerListener {
    /**
     * Called once a seek has finished, with its event.
     */
    void onSeekEnd(SeekEndEvent event);
}
