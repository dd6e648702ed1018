// Stand-in for the media engine's playback parameters.
package com.google.android.exoplayer2;

public final class g0 {
    /** Playback speed, 1 for normal speed. */
    public final float a;

    public g0(float speed) {
        this.a = speed;
    }
}
