package com.longtailvideo.jwplayer.core;

/**
 * States a provider reports to the web player; the web player gets the lower-case name.
 */
public enum PlaybackState {
    /**
     * The web player receives the lower-cased name, so renaming a constant changes the string it
     * gets.
     */
    BUFFERING,
    PLAYING,
    PAUSED,
    COMPLETE
}
