/*
 * PlayerListener subtype with one callback taking a PlayEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.PlayEvent;

public interface PlayListener extends PlayerListener {
    void onPlay(PlayEvent event);

}
