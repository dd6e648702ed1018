package com.longtailvideo.jwplayer.events;

/**
 * Whether the player is muted.
 */
public final class MuteChangedEvent implements PlayerEvent {
    private final boolean mute;

    /**
     * Holds only the new mute state, as a primitive boolean.
     */
    public MuteChangedEvent(boolean mute) {
        this.mute = mute;
    }
}
