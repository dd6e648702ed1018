package com.longtailvideo.jwplayer.events;

/**
 * The player is set up, with the time setup took.
 */
public final class ReadyEvent implements PlayerEvent {
    private final double setupTime;

    /**
     * setupTime is stored as given, without range or unit checks.
     */
    public ReadyEvent(double setupTime) {
        this.setupTime = setupTime;
    }
}
