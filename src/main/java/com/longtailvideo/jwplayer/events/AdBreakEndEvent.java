/*
 * Immutable record of an ad break ending: the break's position and its ad server are fixed at
 * construction, and only the server has a getter.
 */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdServer;

/**
 * The end of an ad break.
 */
public final class AdBreakEndEvent implements PlayerEvent {
    private final AdPosition position;
    private final AdServer client;

    public AdBreakEndEvent(AdPosition position, AdServer client) {
        this.position = position;
        this.client = client;
    }

    public AdServer getClient() {
        return client;
    }
}
