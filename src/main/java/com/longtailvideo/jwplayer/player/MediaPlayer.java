package com.longtailvideo.jwplayer.player;

import com.google.android.exoplayer2.Format;

import java.util.List;

/**
 * A media player over the media engine, as the providers use it. Track types: 0 video, 1 audio,
 * 2 text.
 */
public interface MediaPlayer {
    MediaListeners getListeners();

    List<Format> getTracks(int type);

    /**
     * @return the index of the selected track of the type, -1 if none.
     */
    int getSelectedTrack(int type);

    /**
     * -1 asks for no track; HlsTrackSelector uses it for automatic video and for captions off.
     */
    void selectTrack(int type, int index);

    /**
     * Applies the selected audio track to the engine.
     */
    void updateAudioTrack();

    /**
     * Applies the selected text track to the engine.
     */
    void updateTextTrack();

    void setPlayWhenReady(boolean playWhenReady);

    void seekTo(long positionMs);

    void seekToDefaultPosition();

    long getCurrentPosition();

    long getDuration();

    int getBufferedPercentage();

    void setVolume(float volume);

    /**
     * Passed to the engine as playback parameters; 1 is normal speed.
     */
    void setPlaybackRate(float rate);

    void stop();
}
