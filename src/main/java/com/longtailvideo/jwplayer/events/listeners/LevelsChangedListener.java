/*
 * PlayerListener subtype with a single callback taking a LevelsChangedEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.LevelsChangedEvent;

public interface LevelsChangedListener extends PlayerListener {
    void onLevelsChanged(LevelsChangedEvent event);
}
