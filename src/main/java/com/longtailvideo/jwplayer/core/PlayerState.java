package com.longtailvideo.jwplayer.core;

/**
 * States of the player, as the web player names them in upper case.
 */
public enum PlayerState {
    /**
     * Unlike PlaybackState, this also has IDLE and ERROR.
     */
    IDLE,
    BUFFERING,
    PLAYING,
    PAUSED,
    COMPLETE,
    ERROR
}
