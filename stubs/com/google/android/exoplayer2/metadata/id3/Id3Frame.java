// Stand-in for the media engine's ID3 frame.
package com.google.android.exoplayer2.metadata.id3;

import com.google.android.exoplayer2.metadata.Metadata;

public class Id3Frame implements Metadata.Entry {
    /** Frame id, e.g. "TXXX". */
    public final String id;

    public Id3Frame(String id) {
        this.id = id;
    }
}
