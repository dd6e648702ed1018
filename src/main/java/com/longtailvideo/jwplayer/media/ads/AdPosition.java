package com.longtailvideo.jwplayer.media.ads;

/**
 * Where an ad break sits relative to the content; read from the upper-cased "adposition".
 */
public enum AdPosition {
    PRE,
    MID,
    POST,
    /**
     * Catch-all for a position that is none of the other three.
     */
    UNKNOWN
}
