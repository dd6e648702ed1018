package com.longtailvideo.jwplayer.events;

/**
 * The index of the newly selected audio track.
 */
public final class AudioTrackChangedEvent implements PlayerEvent {
    private final int currentTrack;

    /**
     * The index is stored as given; no range check is made.
     */
    public AudioTrackChangedEvent(int currentTrack) {
        this.currentTrack = currentTrack;
    }
}
