package com.longtailvideo.jwplayer.media.ads;

import java.util.List;

/**
 * The scheduled ad break an ad belongs to: the playlist item, the break id, its ad tags and its
 * offset.
 */
public final class ScheduledAdBreak {
    private final int item;
    private final String breakId;
    private final List<String> tags;
    private final String offset;

    /**
     * The list reference is stored as given, so later changes to the caller's list show through.
     */
    public ScheduledAdBreak(int item, String breakId, List<String> tags, String offset) {
        this.item = item;
        this.breakId = breakId;
        this.tags = tags;
        this.offset = offset;
    }
}
