// Stand-in for the media engine's HLS media playlist.
package com.google.android.exoplayer2.source.hls.playlist;

import java.util.List;

public final class HlsMediaPlaylist {
    /** The playlist's lines that start with '#'. */
    public final List<String> tags;
    /** Whether the playlist has an #EXT-X-ENDLIST tag. */
    public final boolean hasEndTag;

    public HlsMediaPlaylist(List<String> tags, boolean hasEndTag) {
        this.tags = tags;
        this.hasEndTag = hasEndTag;
    }
}
