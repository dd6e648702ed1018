package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.BeforePlayEvent;

/**
 * Notifies user before Player goes into playing state
 */
public interface BeforePlay2Listener extends PlayerListener{

    /**
     * Get called right before player does setup before play.
     */
    void onBeforePlay2(BeforePlayEvent event);
}
