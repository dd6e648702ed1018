package com.longtailvideo.jwplayer.events;

/**
 * The index of the newly selected quality level.
 */
public final class LevelsChangedEvent implements PlayerEvent {
    private final int currentQuality;

    /**
     * The quality index is stored as given, with no range check.
     */
    public LevelsChangedEvent(int currentQuality) {
        this.currentQuality = currentQuality;
    }
}
