package com.longtailvideo.jwplayer;

/**
 * String resources for the errors of the web player file install, update and downloads.
 */
public abstract class StringResources {
    /**
     * These are resource ids, not text; resolve them with a Context and pass the format arguments
     * where noted.
     */
    public static final int coreInstallError = R.string.core_install_error;
    public static final int manifestError = R.string.manifest_error;
    /** Takes the HTTP status code and the response message. */
    public static final int downloadHttpError = R.string.download_http_error;
    public static final int downloadFailed = R.string.download_failed;
}
