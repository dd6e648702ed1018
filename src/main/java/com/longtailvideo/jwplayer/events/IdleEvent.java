package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.core.PlayerState;

/**
 * The player became idle; carries the state the player left.
 */
public final class IdleEvent implements PlayerEvent {
    private final PlayerState oldState;

    /**
     * oldState is the state before idle; nothing checks it for null.
     */
    public IdleEvent(PlayerState oldState) {
        this.oldState = oldState;
    }
}
