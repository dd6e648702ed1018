package com.longtailvideo.jwplayer.cast;

/**
 * Cast session state that local playback reads: a cast hand-over asks the local provider to skip
 * its next play.
 */
public final class CastController {
    /**
     * It starts false, so local playback plays unless a hand-over sets it.
     */
    public boolean skipNextPlay;
}
