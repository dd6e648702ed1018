// Stand-in for the media engine's ID3 frame.
package com.google.android.exoplayer2.metadata.id3;

import com.google.android.exoplayer2.metadata.a;

public class i implements a.b {
    /** Frame id, e.g. "TXXX". */
    public final String id;

    public i(String id) {
        this.id = id;
    }
}
