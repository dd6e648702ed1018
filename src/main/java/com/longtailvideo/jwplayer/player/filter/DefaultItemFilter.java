package com.longtailvideo.jwplayer.player.filter;

import com.google.android.exoplayer2.Format;
import com.longtailvideo.jwplayer.util.CaptionFormats;

/**
 * This is the default item filter for streams.
 */
public final class DefaultItemFilter implements ItemFilter {

    /**
     * Rejects null formats. Caption tracks are always kept; any other track needs a non-null language
     * that does not contain "unknown" in any letter case.
     */
    @Override
    public boolean accept(Format format) {
        if (format == null) {
            return false;
        }
        // We keep all caption tracks.
        if (CaptionFormats.isCaptionFormat(format)) {
            return true;
        } else {
            // if it is not a caption track, it has to have a displayable name
            return format.language != null && !format.language.toLowerCase().contains("unknown");
        }
    }
}
