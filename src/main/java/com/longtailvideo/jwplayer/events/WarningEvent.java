/*
 * Immutable event holding the message of a player warning, set once at construction.
 */
package com.longtailvideo.jwplayer.events;

/**
 * A player warning.
 */
public final class WarningEvent implements PlayerEvent {
    private final String message;

    public WarningEvent(String message) {
        this.message = message;
    }
}
