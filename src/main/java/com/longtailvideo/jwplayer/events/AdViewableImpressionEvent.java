/*
 * Immutable record of an ad counted as seen on screen, reusing many identifiers of the ad metadata
 * event; the constructor assigns its fourteen arguments straight to final fields.
 */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdServer;

import org.json.JSONObject;

/**
 * An ad that has been seen on screen.
 */
public final class AdViewableImpressionEvent implements PlayerEvent {
    private final int skipOffset;
    /**
     * The schedule is a raw org.json JSONObject kept by reference, so no typed parsing happens
     * here and later edits to it show through.
     */
    private final JSONObject adSchedule;
    private final String id;
    private final String tag;
    private final AdServer client;
    private final AdPosition position;
    private final String offset;
    private final int witem;
    private final int wcount;
    private final String adBreakId;
    private final String adPlayId;
    /**
     * viewable is an int, unlike the boolean in the ad metadata event, and any int value is
     * accepted.
     */
    private final int viewable;
    private final String creativeType;
    private final String type;

    /**
     * skipOffset, witem, wcount and viewable are all ints, among several neighbouring Strings, so
     * argument order must follow this signature exactly.
     */
    public AdViewableImpressionEvent(int skipOffset, JSONObject adSchedule, String id, String tag, AdServer client, AdPosition position, String offset, int witem, int wcount, String adBreakId, String adPlayId, int viewable, String creativeType, String type) {
        this.skipOffset = skipOffset;
        this.adSchedule = adSchedule;
        this.id = id;
        this.tag = tag;
        this.client = client;
        this.position = position;
        this.offset = offset;
        this.witem = witem;
        this.wcount = wcount;
        this.adBreakId = adBreakId;
        this.adPlayId = adPlayId;
        this.viewable = viewable;
        this.creativeType = creativeType;
        this.type = type;
    }
}
