package com.longtailvideo.jwplayer.events;

/**
 * Whether the player controls are enabled.
 */
public final class ControlsEvent implements PlayerEvent {
    private final boolean controls;

    /**
     * Primitive boolean: null cannot be passed, unlike the boxed ad flags.
     */
    public ControlsEvent(boolean controls) {
        this.controls = controls;
    }
}
