/*
 * PlayerListener subtype with one callback taking an AdRequestEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.AdRequestEvent;

public interface AdRequestListener extends PlayerListener {
    void onAdRequest(AdRequestEvent event);
}
