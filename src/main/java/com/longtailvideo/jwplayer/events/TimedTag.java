package com.longtailvideo.jwplayer.events;

/**
 * An HLS playlist tag placed on the playback timeline: the tag's line and the times, in seconds,
 * at which it starts and ends.
 */
public abstract class TimedTag {
    private final String tag;
    private final double startTime;
    private final double endTime;

    /**
     * Protected, so only subclasses and this package create instances; startTime is not checked
     * against endTime.
     */
    protected TimedTag(String tag, double startTime, double endTime) {
        this.tag = tag;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getTag() {
        return tag;
    }

    public double getStartTime() {
        return startTime;
    }

    public double getEndTime() {
        return endTime;
    }
}
