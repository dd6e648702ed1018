package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.audio.AudioTrack;

import java.util.List;

/**
 * The available audio tracks and the index of the current one.
 */
public final class AudioTracksEvent implements PlayerEvent {
    private final List<AudioTrack> audioTracks;
    private final int currentTrack;

    /**
     * Keeps the list itself, not a copy; currentTrack is not checked against its size.
     */
    public AudioTracksEvent(List<AudioTrack> audioTracks, int currentTrack) {
        this.audioTracks = audioTracks;
        this.currentTrack = currentTrack;
    }
}
