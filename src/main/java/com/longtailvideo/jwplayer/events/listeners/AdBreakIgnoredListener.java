/*
 * Single-method PlayerListener subtype that is handed an AdBreakIgnoredEvent through
 * onAdBreakIgnored.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.AdBreakIgnoredEvent;

/**
 * Notifies user of AdBreakIgnoredEvent.
 */
public interface AdBreakIgnoredListener extends PlayerListener {
    void onAdBreakIgnored(AdBreakIgnoredEvent event);
}
