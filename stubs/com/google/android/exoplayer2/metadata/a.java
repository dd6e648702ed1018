// Stand-in for the media engine's metadata: one batch of entries read from a stream.
package com.google.android.exoplayer2.metadata;

public final class a {
    private final b[] entries;

    public a(b... entries) {
        this.entries = entries;
    }

    /** Number of entries. */
    public int e() {
        return entries.length;
    }

    /** Entry at {@code index}. */
    public b c(int index) {
        return entries[index];
    }

    /** Stand-in for a metadata entry. */
    public interface b {
    }
}
