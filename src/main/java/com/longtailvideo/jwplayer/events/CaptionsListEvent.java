package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.captions.CaptionTrack;

import java.util.List;

/**
 * The available caption tracks and the index of the current one.
 */
public final class CaptionsListEvent implements PlayerEvent {
    private final List<CaptionTrack> tracks;
    private final int currentTrack;

    /**
     * The tracks list is kept by reference; currentTrack is not checked against its size.
     */
    public CaptionsListEvent(List<CaptionTrack> tracks, int currentTrack) {
        this.tracks = tracks;
        this.currentTrack = currentTrack;
    }
}
