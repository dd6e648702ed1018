/*
 * PlayerListener subtype with one callback taking an AdErrorEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.AdErrorEvent;

public interface AdErrorListener extends PlayerListener {
    void onAdError(AdErrorEvent event);
}
