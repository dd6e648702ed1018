/*
 * PlayerListener subtype with one callback taking an AdPauseEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.AdPauseEvent;

public interface AdPauseListener extends PlayerListener {
    void onAdPause(AdPauseEvent event);
}
