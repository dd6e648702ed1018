package com.longtailvideo.jwplayer.core.cache;

/**
 * Outcome of installing, updating or downloading the web player files: code -1 with an empty
 * message on success, otherwise an error code and a message for the listeners.
 */
public final class LoadStatus {
    /**
     * Both fields are public, final and set only by the constructor.
     */
    public final int code;
    public final String message;

    public LoadStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
