package com.longtailvideo.jwplayer.playback.metadata;

import com.longtailvideo.jwplayer.events.TimedTag;

/**
 * Receives each playlist tag whose start a PlaylistTimeTracker sees playback pass.
 */
public interface TimedTagListener {
    /**
     * Receives one tag per call, as playback passes its start.
     */
    void onTimedTag(TimedTag tag);
}
