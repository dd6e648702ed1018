// Stand-in for the media engine's playback exception.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    /** Type: 0 source error, 1 renderer error, 2 unexpected error. */
    public final int type;

    public ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    /** The exception the source reported. */
    public Throwable getSourceException() {
        // Any type gives the cause here, unlike ExoPlayer, which throws unless the type is a
        // source error.
        return getCause();
    }
}
