/*
 * Immutable record of an ad starting, with only its tag and creative type.
 */
package com.longtailvideo.jwplayer.events;

/**
 * An ad that has started.
 */
public final class AdStartedEvent implements PlayerEvent {
    private final String tag;
    private final String creativeType;

    /**
     * Both parameters are Strings, with the tag first.
     */
    public AdStartedEvent(String tag, String creativeType) {
        this.tag = tag;
        this.creativeType = creativeType;
    }
}
