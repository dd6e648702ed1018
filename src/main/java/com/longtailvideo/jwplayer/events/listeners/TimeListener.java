/*
 * Callback interface through which a listener receives playback position updates as
 * TimeUpdateEvent objects.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.TimeUpdateEvent;

/**
 * Receives playback position updates.
 */
public interface TimeListener extends PlayerListener {
    void onTimeUpdate(TimeUpdateEvent event);
}
