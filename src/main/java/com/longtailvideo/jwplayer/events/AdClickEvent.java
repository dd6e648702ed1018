/*
 * Immutable record of a click on the playing ad, holding the ad server, the tag string and the
 * creative type, all fixed at construction.
 */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.ads.AdServer;

/**
 * A click on the playing ad.
 */
public final class AdClickEvent implements PlayerEvent {
    private final AdServer client;
    private final String tag;
    private final String creativeType;

    public AdClickEvent(AdServer client, String tag, String creativeType) {
        this.client = client;
        this.tag = tag;
        this.creativeType = creativeType;
    }
}
