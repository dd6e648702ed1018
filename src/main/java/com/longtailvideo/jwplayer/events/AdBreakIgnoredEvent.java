/*
 * Immutable record of an ad break that was passed over, holding the break's position and its ad
 * server as final fields set once.
 */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdServer;

/**
 * An ad break that was skipped over.
 */
public final class AdBreakIgnoredEvent implements PlayerEvent {
    private final AdPosition position;
    private final AdServer client;

    public AdBreakIgnoredEvent(AdPosition position, AdServer client) {
        this.position = position;
        this.client = client;
    }
}
