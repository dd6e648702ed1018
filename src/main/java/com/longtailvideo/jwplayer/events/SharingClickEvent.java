package com.longtailvideo.jwplayer.events;

/**
 * A sharing method was clicked.
 */
public final class SharingClickEvent implements PlayerEvent {
    private final String method;

    /**
     * method is any String; no set of allowed values is enforced.
     */
    public SharingClickEvent(String method) {
        this.method = method;
    }
}
