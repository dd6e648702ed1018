/*
 * PlayerListener subtype whose onFullscreen callback takes a FullscreenChangedEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.FullscreenChangedEvent;

public interface FullscreenListener extends PlayerListener {
    void onFullscreen(FullscreenChangedEvent event);
}
