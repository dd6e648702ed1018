package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.MuteChangedEvent;

/**
 * Receives changes of the mute state.
 */
public interface MuteListener extends PlayerListener {
    /**
     * Called when the mute state changes, with its event.
     */
    void onMute(MuteChangedEvent event);
}
