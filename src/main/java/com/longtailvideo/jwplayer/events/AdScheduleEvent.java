/*
 * Immutable record of the scheduled ad breaks: it holds the ad server, the tag and the break list,
 * which is kept by reference rather than copied, so later edits to it show through.
 */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.ads.AdBreak;
import com.longtailvideo.jwplayer.media.ads.AdServer;

import java.util.List;

/**
 * The ad breaks scheduled for the player.
 */
public final class AdScheduleEvent implements PlayerEvent {
    private final AdServer client;
    private final List<AdBreak> adBreaks;
    private final String tag;

    public AdScheduleEvent(AdServer client, List<AdBreak> adBreaks, String tag) {
        this.client = client;
        this.adBreaks = adBreaks;
        this.tag = tag;
    }
}
