/*
 * PlayerListener subtype with one callback taking a ReadyEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.ReadyEvent;

public interface ReadyListener extends PlayerListener {
    void onReady(ReadyEvent event);
}
