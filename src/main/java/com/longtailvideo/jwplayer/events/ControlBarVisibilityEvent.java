package com.longtailvideo.jwplayer.events;

/**
 * Whether the control bar is shown.
 */
public final class ControlBarVisibilityEvent implements PlayerEvent {
    private final boolean visible;

    /**
     * A primitive boolean, so the value is always true or false.
     */
    public ControlBarVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
