// Stand-in for the media engine's format: the description of one track (rendition) of a source.
package com.google.android.exoplayer2;

public final class Format {
    /** Track id. */
    public final String id;
    /** Label, or null. */
    public final String label;
    /** Average bitrate in bits per second, or -1 if unknown. */
    public final int bitrate;
    /** Sample MIME type, e.g. "video/avc", "audio/mp4a-latm" or "text/vtt". */
    public final String sampleMimeType;
    /** Width and height in pixels, -1 if unknown or not video. */
    public final int width;
    public final int height;
    /** Frame rate, -1 if unknown or not video. */
    public final float frameRate;
    /** Audio channel count and sample rate, -1 if unknown or not audio. */
    public final int channelCount;
    public final int sampleRate;
    /** Language code, or null. */
    public final String language;

    public Format(String id, String label, String sampleMimeType, int bitrate, int width, int height, float frameRate,
             int channelCount, int sampleRate, String language) {
        this.id = id;
        this.label = label;
        this.sampleMimeType = sampleMimeType;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.language = language;
    }
}
