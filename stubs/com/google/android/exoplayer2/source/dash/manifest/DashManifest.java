// Stand-in for the media engine's DASH manifest.
package com.google.android.exoplayer2.source.dash.manifest;

public final class DashManifest {
    /** Whether the presentation is dynamic (live). */
    public final boolean dynamic;

    public DashManifest(boolean dynamic) {
        this.dynamic = dynamic;
    }
}
