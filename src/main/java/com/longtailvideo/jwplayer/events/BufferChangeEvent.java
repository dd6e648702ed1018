package com.longtailvideo.jwplayer.events;

/**
 * The buffered share of the media, with the playback position and duration.
 */
public final class BufferChangeEvent implements PlayerEvent {
    private final int bufferPercent;
    private final double position;
    private final double duration;

    /**
     * bufferPercent is an int stored unchecked; position precedes duration, both double.
     */
    public BufferChangeEvent(int bufferPercent, double position, double duration) {
        this.bufferPercent = bufferPercent;
        this.position = position;
        this.duration = duration;
    }
}
