package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.FullscreenEvent;

public interface FullscreenListener extends PlayerListener {
    /**
     * Called when fullscreen mode changes.
     */
    void onFullscreen(FullscreenEvent event);
}
