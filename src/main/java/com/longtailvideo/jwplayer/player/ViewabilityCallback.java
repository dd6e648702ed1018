package com.longtailvideo.jwplayer.player;

/**
 * Through this callback the player reports whether its view is currently viewable.
 */
public interface ViewabilityCallback {
    /**
     * Called with true when the view becomes viewable, false otherwise.
     */
    void onViewabilityChanged(boolean viewable);
}
