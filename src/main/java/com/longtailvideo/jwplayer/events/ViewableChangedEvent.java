/*
 * Immutable event telling listeners whether the player is viewable; the flag is set once at
 * construction and read through isViewable.
 */
package com.longtailvideo.jwplayer.events;

/**
 * Whether the player is viewable.
 */
public final class ViewableChangedEvent implements PlayerEvent {
    private final boolean viewable;

    public ViewableChangedEvent(boolean viewable) {
        this.viewable = viewable;
    }

    public boolean isViewable() {
        return viewable;
    }
}
