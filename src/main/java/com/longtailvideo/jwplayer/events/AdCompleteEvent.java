/*
 * Immutable record of an ad finishing, holding its ad server, tag and creative type, of which only
 * the creative type has a getter.
 */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.ads.AdServer;

/**
 * The end of an ad.
 */
public final class AdCompleteEvent implements PlayerEvent {
    private final AdServer client;
    private final String tag;
    private final String creativeType;

    public AdCompleteEvent(AdServer client, String tag, String creativeType) {
        this.client = client;
        this.tag = tag;
        this.creativeType = creativeType;
    }

    public String getCreativeType() {
        return creativeType;
    }
}
