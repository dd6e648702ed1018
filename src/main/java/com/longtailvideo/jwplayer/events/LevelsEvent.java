package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.adaptive.AdaptiveTrack;

import java.util.List;

/**
 * The available quality levels and the index of the current one.
 */
public final class LevelsEvent implements PlayerEvent {
    private final List<AdaptiveTrack> levels;
    private final int currentQuality;

    /**
     * levels is kept by reference; currentQuality is not checked against the list size.
     */
    public LevelsEvent(List<AdaptiveTrack> levels, int currentQuality) {
        this.levels = levels;
        this.currentQuality = currentQuality;
    }
}
