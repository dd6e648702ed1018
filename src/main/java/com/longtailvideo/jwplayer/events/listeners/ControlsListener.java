package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.ControlsEvent;

/**
 * Receives changes of whether the player controls are enabled.
 */
public interface ControlsListener extends PlayerListener {
    /**
     * Called when the controls are turned on or off.
     */
    void onControls(ControlsEvent event);
}
