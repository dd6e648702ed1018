/*
 * Immutable record of an ad request: the break position, the ad server, the offset text and the
 * tag, each set once.
 */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdServer;

/**
 * An ad being requested.
 */
public final class AdRequestEvent implements PlayerEvent {
    private final AdPosition position;
    private final AdServer client;
    private final String offset;
    private final String tag;

    /**
     * offset and tag are both Strings, so passing them swapped compiles.
     */
    public AdRequestEvent(AdPosition position, AdServer client, String offset, String tag) {
        this.position = position;
        this.client = client;
        this.offset = offset;
        this.tag = tag;
    }
}
