/*
 * PlayerListener subtype whose onSeekStart callback takes a SeekStartEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.SeekStartEvent;

public interface SeekListener extends PlayerListener {
    void onSeekStart(SeekStartEvent event);
}
