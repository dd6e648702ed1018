package com.longtailvideo.jwplayer.player.filter;

import com.google.android.exoplayer2.Format;

/**
 * Interface for a filter that decides which items should be accepted.
 * <p>Return true from the accept(Format) method to accept the item.</p>
 */
public interface ItemFilter {

    /**
     * Filter method.
     * @param format The format to filter.
     * @return Return true if the track has to be accepted, false otherwise.
     */
    boolean accept(Format format);
}
