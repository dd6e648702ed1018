package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.AudioTrackChangedEvent;

/**
 * Receives changes of the selected audio track.
 */
public interface AudioTrackChangedListener extends PlayerListener {
    /**
     * Called after the selected audio track has changed.
     */
    void onAudioTrackChanged(AudioTrackChangedEvent event);
}
