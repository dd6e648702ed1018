/*
 * Immutable record of ad playback pausing, holding the creative type, the tag, and the player
 * states before and after.
 */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.core.PlayerState;

/**
 * Ad playback pausing, with the states the ad left and entered.
 */
public final class AdPauseEvent implements PlayerEvent {
    private final String creativeType;
    private final PlayerState newState;
    private final PlayerState oldState;
    private final String tag;

    /**
     * newState comes before oldState, and both are PlayerState, so a swapped call still compiles.
     */
    public AdPauseEvent(String creativeType, PlayerState newState, PlayerState oldState, String tag) {
        this.creativeType = creativeType;
        this.newState = newState;
        this.oldState = oldState;
        this.tag = tag;
    }
}
