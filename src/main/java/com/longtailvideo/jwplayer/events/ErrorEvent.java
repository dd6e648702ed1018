package com.longtailvideo.jwplayer.events;

/**
 * A player error outside setup, with its message and the exception behind it, if any.
 */
public class ErrorEvent implements PlayerEvent {
    private final String message;
    private final Exception exception;

    /**
     * The class is not final, so subclasses may extend this event.
     */
    public ErrorEvent(String message, Exception exception) {
        this.message = message;
        this.exception = exception;
    }
}
