package com.longtailvideo.jwplayer.media.adaptive;

/**
 * Builds the quality levels published for a source's video tracks.
 */
public final class AdaptiveTrackFactory {
    private AdaptiveTrackFactory() {
    }

    /**
     * The automatic level, which stands for no engine track.
     */
    public static AdaptiveTrack createAuto() {
        // All zeros, and trackIndex stays -1, so this level sorts above every engine level.
        return createWithLabel(0, 0, 0, "Auto");
    }

    /**
     * A level labelled with its height, e.g. "720p", or its bitrate when the height is unknown.
     */
    public static AdaptiveTrack create(int width, int height, int bitrate) {
        // E.g. height 720 gives "720p"; height 0 with bitrate 1500000 gives "1500 kbps", because
        // integer division drops the remainder.
        return createWithLabel(width, height, bitrate, height > 0 ? height + "p" : bitrate / 1000 + " kbps");
    }

    public static AdaptiveTrack createWithLabel(int width, int height, int bitrate, String label) {
        return new AdaptiveTrack(width, height, bitrate, label);
    }
}
