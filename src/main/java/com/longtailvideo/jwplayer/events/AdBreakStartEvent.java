/*
 * Immutable record of an ad break starting: the position and the ad server are set once by the
 * constructor, and only the server has a getter.
 */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdServer;

/**
 * The start of an ad break.
 */
public final class AdBreakStartEvent implements PlayerEvent {
    private final AdPosition position;
    private final AdServer adServer;

    public AdBreakStartEvent(AdPosition position, AdServer adServer) {
        this.position = position;
        this.adServer = adServer;
    }

    public AdServer getAdServer() {
        return adServer;
    }
}
