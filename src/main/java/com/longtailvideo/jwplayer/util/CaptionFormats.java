package com.longtailvideo.jwplayer.util;

import com.google.android.exoplayer2.x;

public abstract class CaptionFormats {
    /**
     * @return Whether the given format is a caption format.
     */
    public static boolean isCaptionFormat(x format) {
        // Only CEA-608, CEA-708 and WebVTT MIME types count.
        return format != null && format.m != null && (format.m.equals("application/cea-608")
                || format.m.equals("application/cea-708")
                || format.m.equals("text/vtt"));
    }

    /**
     * @return Whether the given format is a caption format carried in the video stream (CEA-608 or
     * CEA-708).
     */
    public static boolean isEmbedded(x format) {
        return format != null && format.m != null && (format.m.equals("application/cea-608")
                || format.m.equals("application/cea-708"));
    }
}
