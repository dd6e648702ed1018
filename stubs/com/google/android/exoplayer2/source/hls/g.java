// Stand-in for the media engine's HLS manifest.
package com.google.android.exoplayer2.source.hls;

import java.util.List;

public final class g {
    /** The media playlist. */
    public final MediaPlaylist b;

    public g(MediaPlaylist mediaPlaylist) {
        this.b = mediaPlaylist;
    }

    /** Stand-in for an HLS media playlist. */
    public static final class MediaPlaylist {
        /** The playlist's lines that start with '#'. */
        public final List<String> b_3;
        /** Whether the playlist has an #EXT-X-ENDLIST tag. */
        public final boolean l;

        public MediaPlaylist(List<String> tags, boolean hasEndTag) {
            this.b_3 = tags;
            this.l = hasEndTag;
        }
    }
}
