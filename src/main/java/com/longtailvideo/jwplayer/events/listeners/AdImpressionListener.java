/*
 * PlayerListener subtype with one callback taking an AdImpressionEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.AdImpressionEvent;

public interface AdImpressionListener extends PlayerListener {
    void onAdImpression(AdImpressionEvent event);
}
