package com.longtailvideo.jwplayer.events.listeners;

/**
 * Receives changes of the playback rate.
 */
public interface PlaybackRateChangedListener extends PlayerListener {
    /**
     * Gets the new rate as a plain float rather than as an event object.
     */
    void onPlaybackRateChanged(float rate);
}
