package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.SeekEvent;

public interface SeekListener extends PlayerListener {
    /**
     * Called when a seek is requested.
     */
    void onSeek(SeekEvent event);
}
