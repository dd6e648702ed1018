/*
 * Immutable warning record with a tag, a message and two separate integer codes, of which only the
 * tag has a getter.
 */
package com.longtailvideo.jwplayer.events;

/**
 * A warning raised while an ad is requested or played.
 */
public final class AdWarningEvent implements PlayerEvent {
    private final String tag;
    private final String message;
    private final int adErrorCode;
    private final int code;

    /**
     * adErrorCode and code are both ints, so swapping them compiles without complaint.
     */
    public AdWarningEvent(String tag, String message, int adErrorCode, int code) {
        this.tag = tag;
        this.message = message;
        this.adErrorCode = adErrorCode;
        this.code = code;
    }

    public String getTag() {
        return tag;
    }
}
