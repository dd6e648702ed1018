package com.longtailvideo.jwplayer;

/**
 * Build type of this library: a release build, not a debug one.
 */
public abstract class BuildFlags {
    /**
     * These are constant expressions, so code that reads them must be recompiled after a change.
     */
    public static final boolean DEBUG = false;
    public static final boolean RELEASE = true;
    public static final String buildId = "local";
}
