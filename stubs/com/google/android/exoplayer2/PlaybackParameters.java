// Stand-in for the media engine's playback parameters.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
    /** Playback speed, 1 for normal speed. */
    public final float speed;

    public PlaybackParameters(float speed) {
        this.speed = speed;
    }
}
