package com.longtailvideo.jwplayer.util;

import com.google.android.exoplayer2.Format;

public abstract class CaptionFormats {
    /**
     * @return Whether the given format is a caption format.
     */
    public static boolean isCaptionFormat(Format format) {
        // Only CEA-608, CEA-708 and WebVTT MIME types count.
        return format != null && format.sampleMimeType != null && (format.sampleMimeType.equals("application/cea-608")
                || format.sampleMimeType.equals("application/cea-708")
                || format.sampleMimeType.equals("text/vtt"));
    }

    /**
     * @return Whether the given format is a caption format carried in the video stream (CEA-608 or
     * CEA-708).
     */
    public static boolean isEmbedded(Format format) {
        return format != null && format.sampleMimeType != null && (format.sampleMimeType.equals("application/cea-608")
                || format.sampleMimeType.equals("application/cea-708"));
    }
}
