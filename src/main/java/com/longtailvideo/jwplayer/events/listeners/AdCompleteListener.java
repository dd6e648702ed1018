/*
 * PlayerListener subtype with one callback taking an AdCompleteEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.AdCompleteEvent;

public interface AdCompleteListener extends PlayerListener {
    void onAdComplete(AdCompleteEvent event);
}
