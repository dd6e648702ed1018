/*
 * PlayerListener subtype with one callback taking a LevelsEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.LevelsEvent;

public interface LevelsListener extends PlayerListener {
    void onLevels(LevelsEvent event);
}
