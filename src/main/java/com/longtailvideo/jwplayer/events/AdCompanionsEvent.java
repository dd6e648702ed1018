/*
 * Pairs a tag string with a list of companion ads; the list is kept by reference, so later changes
 * the caller makes to it show through.
 */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.ads.CompanionAd;

import java.util.List;

/**
 * The companion ads that go with an ad.
 */
public final class AdCompanionsEvent implements PlayerEvent {
    private final String tag;
    private final List<CompanionAd> companions;

    public AdCompanionsEvent(String tag, List<CompanionAd> companions) {
        this.tag = tag;
        this.companions = companions;
    }
}
