/*
 * PlayerListener subtype with one callback taking an AdSkippedEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.AdSkippedEvent;

public interface AdSkippedListener extends PlayerListener {
    void onAdSkipped(AdSkippedEvent event);
}
