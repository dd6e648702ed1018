package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.AdMetaEvent;

/**
 * Receives the metadata of an ad.
 */
public interface AdMetaListener extends PlayerListener {
    /**
     * Called with the event that carries the metadata of an ad.
     */
    void onAdMeta(AdMetaEvent event);
}
