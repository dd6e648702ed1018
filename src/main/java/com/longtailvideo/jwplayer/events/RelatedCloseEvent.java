/*
 * Records how the related overlay closed, as the method string given to the constructor.
 */
package com.longtailvideo.jwplayer.events;

/**
 * The related overlay closed.
 */
public final class RelatedCloseEvent implements PlayerEvent {
    private final String method;

    public RelatedCloseEvent(String method) {
        this.method = method;
    }
}
