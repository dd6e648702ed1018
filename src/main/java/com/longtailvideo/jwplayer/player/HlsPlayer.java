/*
 * Adapts one engine player to the MediaPlayer interface that the providers use. Control calls pass
 * straight through to the engine. The constructor registers this object as the engine's event
 * listener, so each engine callback is fanned out to the matching sets in its MediaListeners. The
 * video selection is the one piece of state kept here: selectTrack records it and getSelectedTrack
 * answers from it, while audio and text selections are read back from the engine.
 */
package com.longtailvideo.jwplayer.player;

import com.google.android.exoplayer2.EnginePlayer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Format;
import com.longtailvideo.jwplayer.listeners.PlayerListener;
import com.longtailvideo.jwplayer.listeners.PlaylistListener;
import com.longtailvideo.jwplayer.listeners.SourceInfoListener;
import com.longtailvideo.jwplayer.listeners.TimelineListener;

import java.util.List;

/**
 * The media player over the engine's player: it passes calls to the engine and reports the
 * engine's events to its listeners (states, first frame, video size and errors to the player
 * listeners, playback parameters to the timeline listeners, timeline and manifest to the source
 * info listeners, cues to the playlist listeners, metadata to the metadata listener).
 */
public final class HlsPlayer implements MediaPlayer, EnginePlayer.EventListener {
    /**
     * Public so the owner can release the engine directly once this wrapper is dropped.
     */
    public final EnginePlayer exoPlayer;
    // the video track being shown, -1 for adaptive selection until the provider matches the
    // rendered format to a track
    public int selectedVideoIndex = -1;
    /**
     * One listener container per player. Providers register through getListeners, and the
     * callbacks below read its sets.
     */
    private final MediaListeners listeners = new MediaListeners();

    public HlsPlayer(EnginePlayer exoPlayer) {
        this.exoPlayer = exoPlayer;
        // Registering in the constructor lets this wrapper hear the engine's events from the
        // start, before any source is prepared on it.
        exoPlayer.addListener(this);
    }

    @Override
    public MediaListeners getListeners() {
        return listeners;
    }

    @Override
    public List<Format> getTracks(int type) {
        return exoPlayer.getTracks(type);
    }

    @Override
    public int getSelectedTrack(int type) {
        // For video the local index is returned, so -1 reports adaptive selection whatever the
        // engine has picked.
        return type == EnginePlayer.TRACK_VIDEO ? selectedVideoIndex : exoPlayer.getSelectedTrack(type);
    }

    @Override
    public void selectTrack(int type, int index) {
        if (type == EnginePlayer.TRACK_VIDEO) {
            // Only the video choice is remembered here; the index is still forwarded to the engine
            // for every type.
            selectedVideoIndex = index;
        }
        exoPlayer.selectTrack(type, index);
    }

    @Override
    public void updateAudioTrack() {
        // Reselects the engine's own current audio index, so the engine applies that selection
        // again without changing which track is chosen.
        exoPlayer.selectTrack(EnginePlayer.TRACK_AUDIO, exoPlayer.getSelectedTrack(EnginePlayer.TRACK_AUDIO));
    }

    @Override
    public void updateTextTrack() {
        exoPlayer.selectTrack(EnginePlayer.TRACK_TEXT, exoPlayer.getSelectedTrack(EnginePlayer.TRACK_TEXT));
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        exoPlayer.setPlayWhenReady(playWhenReady);
    }

    @Override
    public void seekTo(long positionMs) {
        exoPlayer.seekTo(positionMs);
    }

    @Override
    public void seekToDefaultPosition() {
        exoPlayer.seekToDefaultPosition();
    }

    @Override
    public long getCurrentPosition() {
        return exoPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return exoPlayer.getDuration();
    }

    @Override
    public int getBufferedPercentage() {
        return exoPlayer.getBufferedPercentage();
    }

    @Override
    public void setVolume(float volume) {
        exoPlayer.setVolume(volume);
    }

    @Override
    public void setPlaybackRate(float rate) {
        // Only the speed is given, so the other playback parameters keep the constructor's
        // defaults.
        exoPlayer.setPlaybackParameters(new PlaybackParameters(rate));
    }

    @Override
    public void stop() {
        exoPlayer.stop();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The sets are copy-on-write, so a listener may add or remove listeners during this loop
        // without breaking it. Those changes take effect from the next event.
        for (PlayerListener listener : listeners.playerListeners) {
            listener.onStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        for (SourceInfoListener listener : listeners.sourceInfoListeners) {
            listener.onSourceInfoRefreshed(timeline, manifest);
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        for (TimelineListener listener : listeners.timelineListeners) {
            listener.onPlaybackParametersChanged(playbackParameters);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        for (PlayerListener listener : listeners.playerListeners) {
            listener.onError(error);
        }
    }

    @Override
    public void onMetadata(Metadata metadata) {
        // There is at most one metadata listener, and metadata is dropped while none is set.
        if (listeners.metadataListener != null) {
            listeners.metadataListener.onMetadata(metadata);
        }
    }

    @Override
    public void onCues(List cues) {
        for (PlaylistListener listener : listeners.playlistListeners) {
            // Text cues from the engine go to the playlist listeners as they arrive, as a raw
            // list.
            listener.onPlaylistChanged(cues);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        for (PlayerListener listener : listeners.playerListeners) {
            listener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        for (PlayerListener listener : listeners.playerListeners) {
            listener.onFirstFrame();
        }
    }
}
