// Stand-in for the media engine's player. It plays nothing: it keeps the state a player keeps
// (play-when-ready, playback state, position, timeline, tracks and their selection, volume,
// playback parameters) and reports states, timeline, metadata, cues and errors to its listeners as
// a player does. What a loaded source would deliver (its timeline, manifest and tracks, the
// metadata and cues read from the stream, a loading error) is handed to it through sourceLoaded,
// outputMetadata, outputCues and sourceError.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class EnginePlayer {
    public static final int STATE_IDLE = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_ENDED = 4;

    /** Track types. */
    public static final int TRACK_VIDEO = 0;
    public static final int TRACK_AUDIO = 1;
    public static final int TRACK_TEXT = 2;

    public interface EventListener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onTimelineChanged(Timeline timeline, Object manifest);

        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

        void onPlayerError(ExoPlaybackException error);

        void onMetadata(Metadata metadata);

        void onCues(List cues);

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onRenderedFirstFrame();
    }

    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private long positionMs;
    private Timeline timeline = new Timeline();
    private PlaybackParameters playbackParameters = new PlaybackParameters(1f);
    private float volume = 1f;
    private final List<List<Format>> tracks = new ArrayList<>();
    // selected track per type; -1 is none for audio and text, adaptive for video
    private final int[] selected = {-1, -1, -1};
    // the video track being rendered, -1 before the first frame
    private int renderedVideo = -1;

    public EnginePlayer() {
        for (int type = 0; type < 3; type++) {
            tracks.add(Collections.<Format>emptyList());
        }
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Starts loading {@code uri} of content {@code type} (0 DASH, 2 HLS, 3 other). Nothing is
     * fetched: the source is buffering until sourceLoaded hands over what it holds.
     */
    public void prepare(String uri, int type) {
        setPlaybackState(STATE_BUFFERING);
    }

    /**
     * The source has loaded: its timeline, manifest and tracks (per type: video, audio, text). The
     * first audio track and no text track are selected, video is adaptive; the player becomes
     * ready.
     */
    public void sourceLoaded(Timeline timeline, Object manifest, List<Format> videoTracks, List<Format> audioTracks, List<Format> textTracks) {
        this.timeline = timeline;
        tracks.set(TRACK_VIDEO, videoTracks);
        tracks.set(TRACK_AUDIO, audioTracks);
        tracks.set(TRACK_TEXT, textTracks);
        selected[TRACK_VIDEO] = -1;
        selected[TRACK_AUDIO] = audioTracks.isEmpty() ? -1 : 0;
        selected[TRACK_TEXT] = -1;
        renderedVideo = -1;
        for (EventListener listener : listeners) {
            listener.onTimelineChanged(timeline, manifest);
        }
        if (playbackState == STATE_BUFFERING) {
            setPlaybackState(STATE_READY);
        }
    }

    /** The source failed to load; the player goes idle. */
    public void sourceError(ExoPlaybackException error) {
        setPlaybackState(STATE_IDLE);
        for (EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
    }

    /** Metadata read from the stream. */
    public void outputMetadata(Metadata metadata) {
        for (EventListener listener : listeners) {
            listener.onMetadata(metadata);
        }
    }

    /** Cues of the selected text track. */
    public void outputCues(List cues) {
        for (EventListener listener : listeners) {
            listener.onCues(cues);
        }
    }

    private void setPlaybackState(int state) {
        playbackState = state;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
        renderIfPlaying();
    }

    // Renders the first frame once the player is ready and set to play.
    private void renderIfPlaying() {
        if (playbackState == STATE_READY && playWhenReady && renderedVideo == -1 && !tracks.get(TRACK_VIDEO).isEmpty()) {
            renderVideo(selected[TRACK_VIDEO] == -1 ? 0 : selected[TRACK_VIDEO]);
            for (EventListener listener : listeners) {
                listener.onRenderedFirstFrame();
            }
        }
    }

    private void renderVideo(int index) {
        renderedVideo = index;
        Format format = tracks.get(TRACK_VIDEO).get(index);
        for (EventListener listener : listeners) {
            listener.onVideoSizeChanged(format.width, format.height, 0, 1f);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        setPlaybackState(playbackState);
    }

    /**
     * Seeks within the first window. Seeking to the end of a static window ends playback;
     * otherwise the player buffers and is ready again on the main looper once the call has
     * returned, unless it has left the buffering state by then.
     */
    public void seekTo(long positionMs) {
        long duration = getDuration();
        this.positionMs = Math.max(0, duration > 0 ? Math.min(positionMs, duration) : positionMs);
        if (playbackState == STATE_IDLE) {
            return;
        }
        Timeline.Window window = timeline.isEmpty() ? null : timeline.getWindow(0, new Timeline.Window());
        if (window != null && !window.isDynamic && duration > 0 && this.positionMs >= duration) {
            setPlaybackState(STATE_ENDED);
        } else {
            setPlaybackState(STATE_BUFFERING);
            if (!timeline.isEmpty()) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (playbackState == STATE_BUFFERING) {
                        setPlaybackState(STATE_READY);
                    }
                });
            }
        }
    }

    /** Seeks to the default position of the first window, the live edge of a live window. */
    public void seekToDefaultPosition() {
        seekTo(timeline.isEmpty() ? 0 : timeline.getWindow(0, new Timeline.Window()).defaultPositionMs);
    }

    public long getCurrentPosition() {
        return positionMs;
    }

    /** Duration of the first window in milliseconds, 0 while the timeline is empty. */
    public long getDuration() {
        // An empty timeline gives 0 here, unlike ExoPlayer, which returns C.TIME_UNSET when the
        // duration is unknown.
        return timeline.isEmpty() ? 0 : timeline.getWindow(0, new Timeline.Window()).getDurationMs();
    }

    /** Nothing is loaded ahead of the position, so the buffer reaches the position. */
    public int getBufferedPercentage() {
        long duration = getDuration();
        return duration <= 0 ? 0 : (int) (positionMs * 100 / duration);
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters;
        for (EventListener listener : listeners) {
            listener.onPlaybackParametersChanged(playbackParameters);
        }
    }

    public List<Format> getTracks(int type) {
        return tracks.get(type);
    }

    public int getSelectedTrack(int type) {
        return selected[type];
    }

    /**
     * Selects track {@code index} of {@code type}; -1 selects none, or adaptive video. A new video
     * track is rendered at once when rendering has started.
     */
    public void selectTrack(int type, int index) {
        selected[type] = index;
        if (type == TRACK_VIDEO && index != -1 && renderedVideo != -1 && index != renderedVideo) {
            renderVideo(index);
        }
    }

    /** Format of the video track being rendered, null before the first frame. */
    public Format getVideoFormat() {
        return renderedVideo == -1 ? null : tracks.get(TRACK_VIDEO).get(renderedVideo);
    }

    public void stop() {
        setPlaybackState(STATE_IDLE);
    }

    public void release() {
        listeners.clear();
        playbackState = STATE_IDLE;
    }
}
