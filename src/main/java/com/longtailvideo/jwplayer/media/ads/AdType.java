package com.longtailvideo.jwplayer.media.ads;

/**
 * Whether an ad tag plays in place of the content or over it.
 */
public enum AdType {
    LINEAR,
    NONLINEAR
}
