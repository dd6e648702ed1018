package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.AdWarningEvent;

/**
 * Receives warnings raised during ad playback.
 */
public interface AdWarningListener extends PlayerListener {
    /**
     * Called for each warning raised while an ad plays.
     */
    void onAdWarning(AdWarningEvent event);
}
