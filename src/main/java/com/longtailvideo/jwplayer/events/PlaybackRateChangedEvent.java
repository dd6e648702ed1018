/*
 * Carries the new rate as a double, set once and returned unchanged, with no range check.
 */
package com.longtailvideo.jwplayer.events;

/**
 * The new playback rate.
 */
public final class PlaybackRateChangedEvent implements PlayerEvent {
    private final double rate;

    public PlaybackRateChangedEvent(double rate) {
        this.rate = rate;
    }

    public double getRate() {
        return rate;
    }
}
