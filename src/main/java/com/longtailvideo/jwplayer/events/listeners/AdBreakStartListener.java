/*
 * Single-method PlayerListener subtype that is handed an AdBreakStartEvent through onAdBreakStart.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.AdBreakStartEvent;

/**
 * Notifies user of AdBreakStartEvent.
 */
public interface AdBreakStartListener extends PlayerListener {
    void onAdBreakStart(AdBreakStartEvent event);
}
