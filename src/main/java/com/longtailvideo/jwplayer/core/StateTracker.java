package com.longtailvideo.jwplayer.core;

/**
 * Holds the web player's current state, for providers to read.
 */
public final class StateTracker {
    /**
     * The state is null until the first setState.
     */
    private PlayerState state;

    public final PlayerState getState() {
        return state;
    }

    public final void setState(PlayerState state) {
        this.state = state;
    }
}
