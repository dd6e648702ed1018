/*
 * PlayerListener subtype with a single callback taking a ControlBarVisibilityEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.ControlBarVisibilityEvent;

public interface ControlBarVisibilityListener extends PlayerListener {
    void onControlBarVisibility (ControlBarVisibilityEvent event);
}
