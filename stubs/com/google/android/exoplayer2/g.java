// Stand-in for the media engine's playback exception.
package com.google.android.exoplayer2;

public final class g extends Exception {
    /** Type: 0 source error, 1 renderer error, 2 unexpected error. */
    public final int e;

    public g(int type, Throwable cause) {
        super(cause);
        this.e = type;
    }

    /** The exception the source reported. */
    public Throwable e() {
        return getCause();
    }
}
