/*
 * PlayerListener subtype with one callback taking an AdPlayEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.AdPlayEvent;

public interface AdPlayListener extends PlayerListener {
    void onAdPlay(AdPlayEvent event);
}
