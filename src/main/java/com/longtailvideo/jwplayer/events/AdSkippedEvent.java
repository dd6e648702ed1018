/*
 * Immutable record of a skipped ad, keeping the ad server, creative type and tag as final fields
 * set once by its constructor.
 */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.ads.AdServer;

/**
 * An ad the viewer skipped.
 */
public final class AdSkippedEvent implements PlayerEvent {
    private final AdServer client;
    private final String creativeType;
    private final String tag;

    public AdSkippedEvent(AdServer client, String creativeType, String tag) {
        this.client = client;
        this.creativeType = creativeType;
        this.tag = tag;
    }
}
