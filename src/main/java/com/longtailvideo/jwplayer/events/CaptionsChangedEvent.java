package com.longtailvideo.jwplayer.events;

/**
 * The index of the newly selected caption track.
 */
public final class CaptionsChangedEvent implements PlayerEvent {
    private final int currentTrack;

    /**
     * The track index is stored as given, without any range check.
     */
    public CaptionsChangedEvent(int currentTrack) {
        this.currentTrack = currentTrack;
    }
}
