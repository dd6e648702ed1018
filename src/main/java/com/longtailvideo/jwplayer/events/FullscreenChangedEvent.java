package com.longtailvideo.jwplayer.events;

/**
 * Whether the player is now in fullscreen.
 */
public final class FullscreenChangedEvent implements PlayerEvent {
    private final boolean fullscreen;

    /**
     * Holds the new fullscreen state only, not the previous one.
     */
    public FullscreenChangedEvent(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }
}
