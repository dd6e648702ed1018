/*
 * Immutable progress sample for the playing ad: the ad server, creative type, tag and sequence
 * number, with position and duration as doubles.
 */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.ads.AdServer;

/**
 * The progress of the playing ad.
 */
public final class AdTimeEvent implements PlayerEvent {
    private final AdServer client;
    private final String creativeType;
    private final double duration;
    private final double position;
    private final int sequence;
    private final String tag;

    /**
     * duration comes before position and both are doubles, so a swapped call compiles; nothing
     * checks that position lies between zero and duration.
     */
    public AdTimeEvent(AdServer client, String creativeType, double duration, double position, int sequence, String tag) {
        this.client = client;
        this.creativeType = creativeType;
        this.duration = duration;
        this.position = position;
        this.sequence = sequence;
        this.tag = tag;
    }
}
