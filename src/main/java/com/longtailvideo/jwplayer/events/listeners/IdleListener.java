/*
 * PlayerListener subtype with one callback taking an IdleEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.IdleEvent;

public interface IdleListener extends PlayerListener {
    void onIdle(IdleEvent event);
}
