/*
 * Wraps the metadata of the playing media in one final field, and its getter returns the same
 * holder.
 */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.meta.MetadataHolder;

/**
 * Metadata of the playing media.
 */
public final class MetaEvent implements PlayerEvent {
    private final MetadataHolder metadata;

    public MetaEvent(MetadataHolder metadata) {
        this.metadata = metadata;
    }

    public MetadataHolder getMetadata() {
        return metadata;
    }
}
