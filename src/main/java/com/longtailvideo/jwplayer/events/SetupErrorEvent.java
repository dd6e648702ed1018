package com.longtailvideo.jwplayer.events;

/**
 * An error that stopped the player setup.
 */
public final class SetupErrorEvent implements PlayerEvent {
    private final String message;

    /**
     * Carries a message only, unlike ErrorEvent, which can hold an exception.
     */
    public SetupErrorEvent(String message) {
        this.message = message;
    }
}
