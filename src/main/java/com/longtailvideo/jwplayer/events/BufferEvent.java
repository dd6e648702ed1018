package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.core.PlayerState;

/**
 * The player started buffering; carries the state the player left.
 */
public final class BufferEvent implements PlayerEvent {
    private final PlayerState oldState;

    /**
     * Carries only the previous state, unlike the ad play and pause events.
     */
    public BufferEvent(PlayerState oldState) {
        this.oldState = oldState;
    }
}
