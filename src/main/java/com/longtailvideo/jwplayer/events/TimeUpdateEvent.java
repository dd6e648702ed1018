package com.longtailvideo.jwplayer.events;

/**
 * The playback position and the duration of the media.
 */
public final class TimeUpdateEvent implements PlayerEvent {
    private final double position;
    private final double duration;

    /**
     * position precedes duration; swapping the two doubles compiles but reverses them.
     */
    public TimeUpdateEvent(double position, double duration) {
        this.position = position;
        this.duration = duration;
    }

    public double getPosition() {
        return position;
    }
}
