/*
 * PlayerListener subtype with one callback taking a PauseEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.PauseEvent;

public interface PauseListener extends PlayerListener {
    void onPause(PauseEvent event);

}
