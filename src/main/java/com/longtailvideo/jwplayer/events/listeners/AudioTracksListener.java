/*
 * PlayerListener subtype with one callback taking an AudioTracksEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.AudioTracksEvent;

public interface AudioTracksListener extends PlayerListener {
    void onAudioTracks(AudioTracksEvent event);
}
