package com.longtailvideo.jwplayer.events;

/**
 * The first frame was shown, with the time loading took.
 */
public final class FirstFrameEvent implements PlayerEvent {
    private final double loadTime;

    /**
     * loadTime is stored unchecked, so any double, including a negative one, is kept.
     */
    public FirstFrameEvent(double loadTime) {
        this.loadTime = loadTime;
    }
}
