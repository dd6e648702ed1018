/*
 * PlayerListener subtype with one callback taking an AdClickEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.AdClickEvent;

public interface AdClickListener extends PlayerListener {
    void onAdClick(AdClickEvent event);
}
