package com.longtailvideo.jwplayer.events;

import java.util.Date;

/**
 * An #EXT-X-PROGRAM-DATE-TIME tag and the date it gives.
 */
public final class ProgramDateTime extends TimedTag {
    private final Date date;

    public ProgramDateTime(String tag, double startTime, double endTime, Date date) {
        super(tag, startTime, endTime);
        this.date = date;
    }

    /**
     * Returns the held Date instance itself, so it is shared with the caller.
     */
    public Date getDate() {
        return date;
    }
}
