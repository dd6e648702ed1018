// Stand-in for the media engine's metadata: one batch of entries read from a stream.
package com.google.android.exoplayer2.metadata;

public final class Metadata {
    private final Entry[] entries;

    public Metadata(Entry... entries) {
        this.entries = entries;
    }

    /** Number of entries. */
    public int length() {
        return entries.length;
    }

    /** Entry at {@code index}. */
    public Entry get(int index) {
        return entries[index];
    }

    /** Stand-in for a metadata entry. */
    public interface Entry {
    }
}
