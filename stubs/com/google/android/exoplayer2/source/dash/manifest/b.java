// Stand-in for the media engine's DASH manifest.
package com.google.android.exoplayer2.source.dash.manifest;

public final class b {
    /** Whether the presentation is dynamic (live). */
    public final boolean d;

    public b(boolean dynamic) {
        this.d = dynamic;
    }
}
