package com.longtailvideo.jwplayer.events;

/**
 * An error that stopped an ad.
 */
public final class AdErrorEvent implements PlayerEvent {
    private final String tag;
    private final String message;

    /**
     * tag comes first; both parameters are String, so order matters.
     */
    public AdErrorEvent(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }
}
