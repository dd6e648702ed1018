package com.longtailvideo.jwplayer.events;

/**
 * A seek finished at a position.
 */
public final class SeekEndEvent implements PlayerEvent {
    private final double position;

    /**
     * Holds only the position reached; the seek offset is not kept.
     */
    public SeekEndEvent(double position) {
        this.position = position;
    }

    public double getPosition() {
        return position;
    }
}
