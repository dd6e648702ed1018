package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.core.PlayerState;

/**
 * Playback paused; carries the state the player left.
 */
public final class PauseEvent implements PlayerEvent {
    private final PlayerState oldState;

    /**
     * Only the previous state is kept; it is not checked for null.
     */
    public PauseEvent(PlayerState oldState) {
        this.oldState = oldState;
    }
}
