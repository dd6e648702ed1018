/*
 * Immutable snapshot of one ad impression. The constructor assigns its twenty-one arguments
 * one-to-one to final fields, and nothing here checks, defaults or derives any of them.
 */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdServer;
import com.longtailvideo.jwplayer.media.ads.VmapEntry;
import com.longtailvideo.jwplayer.media.playlists.MediaFile;

/**
 * An ad impression with the details of the ad that was shown.
 */
public final class AdImpressionEvent implements PlayerEvent {
    private final AdPosition position;
    private final String adSystem;
    private final String adTitle;
    private final String adId;
    private final String clickThroughUrl;
    private final AdServer client;
    private final String creativeType;
    /**
     * linear is held as a String rather than a boolean, so whatever text the caller passes is kept
     * unchanged.
     */
    private final String linear;
    private final MediaFile mediaFile;
    private final String tag;
    /**
     * vastVersion is a String here, while the ad metadata event stores a field of the same name as
     * an int.
     */
    private final String vastVersion;
    private final String wrapper;
    private final VmapEntry vmap;
    private final String universalAdIdRegistry;
    private final String universalAdIdValue;
    /**
     * A boxed Boolean, so it may hold null as well as true or false; unboxing a null value would
     * throw.
     */
    private final Boolean conditionalAdOptOut;
    /**
     * Both String arrays are stored by reference, so edits the caller makes to them afterwards are
     * visible through this event.
     */
    private final String[] categories;
    private final Boolean mediaFileCompliance;
    private final String[] nonComplianceReasons;
    private final String creativeId;
    private final String creativeAdId;

    /**
     * Many neighbouring parameters share the String type, so a call that swaps two of them still
     * compiles; match argument order to this signature exactly.
     */
    public AdImpressionEvent(AdPosition position, String adSystem, String adTitle, String adId, String clickThroughUrl, AdServer client, String creativeType, String linear, MediaFile mediaFile, String tag, String vastVersion, String wrapper, VmapEntry vmap, String universalAdIdRegistry, String universalAdIdValue, Boolean conditionalAdOptOut, String[] categories, Boolean mediaFileCompliance, String[] nonComplianceReasons, String creativeId, String creativeAdId) {
        this.position = position;
        this.adSystem = adSystem;
        this.adTitle = adTitle;
        this.adId = adId;
        this.clickThroughUrl = clickThroughUrl;
        this.client = client;
        this.creativeType = creativeType;
        this.linear = linear;
        this.mediaFile = mediaFile;
        this.tag = tag;
        this.vastVersion = vastVersion;
        this.wrapper = wrapper;
        this.vmap = vmap;
        this.universalAdIdRegistry = universalAdIdRegistry;
        this.universalAdIdValue = universalAdIdValue;
        this.conditionalAdOptOut = conditionalAdOptOut;
        this.categories = categories;
        this.mediaFileCompliance = mediaFileCompliance;
        this.nonComplianceReasons = nonComplianceReasons;
        this.creativeId = creativeId;
        this.creativeAdId = creativeAdId;
    }
}
