package com.longtailvideo.jwplayer.events;

/**
 * A seek was requested, from a position by an offset.
 */
public final class SeekStartEvent implements PlayerEvent {
    private final double position;
    private final double offset;

    /**
     * position precedes offset; both are double, so swapped arguments still compile.
     */
    public SeekStartEvent(double position, double offset) {
        this.position = position;
        this.offset = offset;
    }

    public double getPosition() {
        return position;
    }

    public double getOffset() {
        return offset;
    }
}
