package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.core.PlayerState;

/**
 * Playback started; carries the state the player left.
 */
public final class PlayEvent implements PlayerEvent {
    private final PlayerState oldState;

    /**
     * Same shape as the pause event: only the previous state is stored.
     */
    public PlayEvent(PlayerState oldState) {
        this.oldState = oldState;
    }

    public PlayerState getOldState() {
        return oldState;
    }
}
