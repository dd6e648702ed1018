/*
 * Immutable description of an ad about to play. The constructor assigns each of its thirty-five
 * arguments to the final field of the same name, with no checks, defaults or derived values. It
 * overlaps the impression event but types some fields differently, so values moving between the
 * two need converting.
 */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdServer;
import com.longtailvideo.jwplayer.media.ads.CompanionAd;
import com.longtailvideo.jwplayer.media.ads.ScheduledAdBreak;
import com.longtailvideo.jwplayer.media.playlists.MediaFile;

import java.util.List;

/**
 * The metadata of the ad that is about to play.
 */
public final class AdMetaEvent implements PlayerEvent {
    private final AdServer client;
    private final String adBreakId;
    private final String adPlayId;
    /**
     * offset is kept as text rather than a number, so no parsing happens here.
     */
    private final String offset;
    private final String id;
    private final String tag;
    private final AdPosition position;
    /**
     * sequence, witem and wcount are plain ints with no range check, so zero or negative values
     * pass through unchanged.
     */
    private final int sequence;
    private final int witem;
    private final int wcount;
    private final String adSystem;
    /**
     * skipOffset is an int, matching the field of the same name in the viewable-impression event.
     */
    private final int skipOffset;
    /**
     * The schedule is a typed ScheduledAdBreak here, whereas the viewable-impression event carries
     * its schedule as a raw JSONObject.
     */
    private final ScheduledAdBreak adSchedule;
    private final String adTitle;
    private final String description;
    private final String adId;
    private final String creativeId;
    private final String creativeAdId;
    private final Boolean conditionalAdOptOut;
    /**
     * vastVersion is an int, while the impression event keeps a field of the same name as a
     * String.
     */
    private final int vastVersion;
    private final String clickThroughUrl;
    private final String linear;
    private final Boolean mediaFileCompliance;
    private final String[] nonComplianceReasons;
    private final MediaFile mediaFile;
    /**
     * viewable is a primitive boolean here but an int in the viewable-impression event, so the two
     * cannot be assigned to each other directly.
     */
    private final boolean viewable;
    private final String creativeType;
    private final String[] categories;
    private final String adMessage;
    /**
     * companions, categories and nonComplianceReasons are stored by reference, so changes the
     * caller makes afterwards show through.
     */
    private final List<CompanionAd> companions;
    private final String skipMessage;
    private final String skipText;
    private final String type;
    private final String universalAdIdRegistry;
    private final String universalAdIdValue;

    /**
     * With thirty-five positional parameters, many of them Strings or ints side by side, swapped
     * arguments compile silently; check each call against this order.
     */
    public AdMetaEvent(AdServer client, String adBreakId, String adPlayId, String offset, String id, String tag, AdPosition position, int sequence, int witem, int wcount, String adSystem, int skipOffset, ScheduledAdBreak adSchedule, String adTitle, String description, String adId, String creativeId, String creativeAdId, Boolean conditionalAdOptOut, int vastVersion, String clickThroughUrl, String linear, Boolean mediaFileCompliance, String[] nonComplianceReasons, MediaFile mediaFile, boolean viewable, String creativeType, String[] categories, String adMessage, List<CompanionAd> companions, String skipMessage, String skipText, String type, String universalAdIdRegistry, String universalAdIdValue) {
        this.client = client;
        this.adBreakId = adBreakId;
        this.adPlayId = adPlayId;
        this.offset = offset;
        this.id = id;
        this.tag = tag;
        this.position = position;
        this.sequence = sequence;
        this.witem = witem;
        this.wcount = wcount;
        this.adSystem = adSystem;
        this.skipOffset = skipOffset;
        this.adSchedule = adSchedule;
        this.adTitle = adTitle;
        this.description = description;
        this.adId = adId;
        this.creativeId = creativeId;
        this.creativeAdId = creativeAdId;
        this.conditionalAdOptOut = conditionalAdOptOut;
        this.vastVersion = vastVersion;
        this.clickThroughUrl = clickThroughUrl;
        this.linear = linear;
        this.mediaFileCompliance = mediaFileCompliance;
        this.nonComplianceReasons = nonComplianceReasons;
        this.mediaFile = mediaFile;
        this.viewable = viewable;
        this.creativeType = creativeType;
        this.categories = categories;
        this.adMessage = adMessage;
        this.companions = companions;
        this.skipMessage = skipMessage;
        this.skipText = skipText;
        this.type = type;
        this.universalAdIdRegistry = universalAdIdRegistry;
        this.universalAdIdValue = universalAdIdValue;
    }
}
