/*
 * Holds a parsed date-range tag on top of the timing kept by TimedTag. The superclass constructor
 * receives the tag text and start and end times, and this class adds attributes, id, start date
 * and planned duration, each with a plain getter.
 */
package com.longtailvideo.jwplayer.events;

import java.util.Date;
import java.util.Map;

/**
 * An #EXT-X-DATERANGE tag: its attributes, id, start date and planned duration (-1 if absent).
 */
public final class DateRange extends TimedTag {
    /**
     * The raw, untyped Map is kept by reference, and getAttributes hands back this same reference,
     * not a copy.
     */
    private final Map attributes;
    private final String id;
    private final Date startDate;
    private final double plannedDuration;

    public DateRange(Map attributes, String tag, double startTime, double endTime, String id, Date startDate, double plannedDuration) {
        super(tag, startTime, endTime);
        this.attributes = attributes;
        this.id = id;
        this.startDate = startDate;
        this.plannedDuration = plannedDuration;
    }

    public Map getAttributes() {
        return attributes;
    }

    public String getId() {
        return id;
    }

    /**
     * The same Date instance is returned, and java.util.Date is mutable, so a caller that changes
     * it alters this tag's value too.
     */
    public Date getStartDate() {
        return startDate;
    }

    public double getPlannedDuration() {
        return plannedDuration;
    }
}
