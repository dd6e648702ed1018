// Stand-in for the media engine's format: the description of one track (rendition) of a source.
package com.google.android.exoplayer2;

public final class Format {
    /** Track id. */
    public final String id;
    /** Label, or null. */
    public final String label;
    /** Average bitrate in bits per second, or -1 if unknown. */
    public final int i;
    /** Sample MIME type, e.g. "video/avc", "audio/mp4a-latm" or "text/vtt". */
    public final String sampleMimeType;
    /** Width and height in pixels, -1 if unknown or not video. */
    public final int width;
    public final int height;
    /** Frame rate, -1 if unknown or not video. */
    public final float t;
    /** Audio channel count and sample rate, -1 if unknown or not audio. */
    public final int z;
    public final int A;
    /** Language code, or null. */
    public final String language;

    public Format(String id, String label, String sampleMimeType, int bitrate, int width, int height, float frameRate,
             int channelCount, int sampleRate, String language) {
        this.id = id;
        this.label = label;
        this.sampleMimeType = sampleMimeType;
        this.i = bitrate;
        this.width = width;
        this.height = height;
        this.t = frameRate;
        this.z = channelCount;
        this.A = sampleRate;
        this.language = language;
    }
}
