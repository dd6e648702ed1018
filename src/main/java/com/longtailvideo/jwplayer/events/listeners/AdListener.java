/*
 * PlayerListener subtype whose single onEvent method takes an AdBreakEndEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.AdBreakEndEvent;

public interface AdListener extends PlayerListener {
    void onEvent(AdBreakEndEvent event);
}
