/*
 * Records the related overlay opening: the method string, the related file string, and the list of
 * shown items, which is kept by reference rather than copied.
 */
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.List;

/**
 * The related overlay opened, with the items it shows.
 */
public final class RelatedOpenEvent implements PlayerEvent {
    private final String method;
    private final String relatedFile;
    private final List<PlaylistItem> items;

    public RelatedOpenEvent(String method, String relatedFile, List<PlaylistItem> items) {
        this.method = method;
        this.relatedFile = relatedFile;
        this.items = items;
    }
}
