/*
 * Adapts an ExoPlayer-backed MediaPlayer to the player core. load stores the source and either
 * loads it through the PlayerHost or, with lazy loading, defers it until play; for an IMA DAI
 * configuration it first requests an ad stream and loads the source from the stream callback. When
 * the host reports the loaded player, onPlayerLoaded registers this object and a MetadataHandler
 * as listeners and builds an HlsTrackSelector. Later state callbacks publish tracks, report ready,
 * playing, buffering and complete states, and hand the content end to the ad controllers. Shared
 * fields filled from the timeline and by seek (isLive, isDvrWindow, seekPositionMs) shape the
 * positions and durations reported back, and releasePlayer runs before every source reload in this
 * class.
 */
package com.longtailvideo.jwplayer.core.playback;

import android.os.Handler;

import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.StreamManager;
import com.google.ads.interactivemedia.v3.api.StreamRequest;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.Format;
import com.longtailvideo.jwplayer.ads.AdBreakScheduler;
import com.longtailvideo.jwplayer.entitlement.AdsPlaybackController;
import com.longtailvideo.jwplayer.ads.ima.ImaAdsManager;
import com.longtailvideo.jwplayer.cast.CastController;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlaybackState;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.core.StateTracker;
import com.longtailvideo.jwplayer.core.bridge.EventSink;
import com.longtailvideo.jwplayer.core.bridge.TrackSelectorHolder;
import com.longtailvideo.jwplayer.events.QualityChangeEvent;
import com.longtailvideo.jwplayer.freewheel.FwController;
import com.longtailvideo.jwplayer.fullscreen.FullscreenController;
import com.longtailvideo.jwplayer.listeners.PlayerListener;
import com.longtailvideo.jwplayer.listeners.PlayerLoadListener;
import com.longtailvideo.jwplayer.listeners.PlaylistListener;
import com.longtailvideo.jwplayer.listeners.SourceInfoListener;
import com.longtailvideo.jwplayer.listeners.TimelineListener;
import com.longtailvideo.jwplayer.media.adaptive.AdaptiveTrack;
import com.longtailvideo.jwplayer.media.adaptive.AdaptiveTrackFactory;
import com.longtailvideo.jwplayer.media.ads.dai.ImaDaiSettings;
import com.longtailvideo.jwplayer.media.audio.AudioTrack;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.player.HlsPlayer;
import com.longtailvideo.jwplayer.player.HlsTrackSelector;
import com.longtailvideo.jwplayer.player.MediaPlayer;
import com.longtailvideo.jwplayer.player.PlayerHost;
import com.longtailvideo.jwplayer.playback.metadata.PlaylistNotifier;
import com.longtailvideo.jwplayer.playback.metadata.PlaylistTimeTracker;
import com.longtailvideo.jwplayer.util.CaptionFormats;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public final class ExoPlaybackProvider extends AbstractPlaybackProvider implements PlaylistListener, PlayerListener, PlayerLoadListener, TimelineListener, SourceInfoListener {
    /**
     * Start position in ms passed to the host on load; -1 means none. load sets it from a value in
     * seconds.
     */
    long startPositionMs = -1L;
    /**
     * Rate handed to the host with each source load; set by load and by the playback-parameters
     * callback.
     */
    float playbackRate = 1.0f;
    /**
     * Player reported by onPlayerLoaded; it is null before the host finishes loading and after
     * releasePlayer, so most methods check it first.
     */
    public MediaPlayer exoPlayer;
    private final TrackSelectorHolder trackSelectorHolder;
    /**
     * Rebuilt on every onPlayerLoaded, so track state such as tracksInitialized starts over for
     * each loaded source.
     */
    private HlsTrackSelector trackSelector;
    private final FullscreenController fullscreenHolder;
    private final PlaybackListener listener;
    private final CastController castController;
    private PlaylistTimeTracker mediaAdapter;
    /**
     * True for a live stream whose window exceeds two minutes; durations are then reported negated
     * and positions come from seekPositionMs.
     */
    private boolean isDvrWindow;
    private long durationMs;
    private MetadataHandler metadataHandler;
    private EventSink eventHandler;
    private PlaylistNotifier analytics;
    private boolean isLive;
    private boolean contentLoaded; // set once the first ready state after a load is reported
    /**
     * Set by seek and cleared by reportSeekPosition, so notifySeeked fires once, on the next ready
     * or ended state.
     */
    private boolean seekPending;
    private final StateTracker stateTracker;
    public final PlayerHost playerHost;
    private final Handler mainHandler;
    /**
     * Copied from load's ready argument and read and written only through synchronized accessors;
     * play consumes it to fire onContentReady once, and while it is set no buffering state is
     * reported.
     */
    private boolean isReady;
    /**
     * Subtitle track requested through setSubtitlesTrack, reapplied to each new track selector; -1
     * means none, and stop resets it.
     */
    private int pendingSubtitleTrack = -1;
    /**
     * Distance back from the stream end as a negative ms value, recorded by seek and returned by
     * getPosition for live and DVR streams; -1 after a release or a jump to the live edge.
     */
    private long seekPositionMs = -1L;
    /**
     * When true, a seek to -25 s on a DVR stream jumps to the live edge instead of being treated
     * as an offset.
     */
    private boolean allowSeekPadding = true;
    //ADS
    public boolean playWhenReady = true;
    /**
     * True while a DAI stream request is outstanding; play then only records playAfterAds.
     */
    public boolean loadingAds = false;
    /**
     * Remembers a play request made while the stream was being requested, so onStreamReady loads
     * the source already playing.
     */
    public boolean playAfterAds = false;
    public ImaAdsManager adsManager = null;
    public AdsPlaybackController adsPlayback;
    public FwController freewheelController;
    /**
     * Set by a seek while the ads manager has a snapback time; it blocks further ordinary seeks
     * until the next load clears it.
     */
    boolean adSeekPending = false;

    /**
     * Provider of media playback based on ExoPlayer library
     *  @param mainHandler
     * @param playerHost
     * @param stateTracker
     * @param trackSelectorHolder Handler for trackSelection
     * @param customConfig
     * @param fullscreenHolder
     * @param listener
     * @param castController
     * @param mediaAdapter
     * @param eventHandler
     * @param analytics
     * @param castControllerSeekPadding
     */
    public ExoPlaybackProvider(Handler mainHandler,
                               PlayerHost playerHost,
                               StateTracker stateTracker,
                               TrackSelectorHolder trackSelectorHolder,
                               PlayerConfig customConfig,
                               FullscreenController fullscreenHolder,
                               PlaybackListener listener,
                               CastController castController,
                               PlaylistTimeTracker mediaAdapter,
                               EventSink eventHandler,
                               PlaylistNotifier analytics,
                               Boolean castControllerSeekPadding) {
        // A null seek-padding flag falls back to the default of true.
        super(customConfig);
        this.stateTracker = stateTracker;
        this.mainHandler = mainHandler;
        this.playerHost = playerHost;
        this.trackSelectorHolder = trackSelectorHolder;
        this.fullscreenHolder = fullscreenHolder;
        this.listener = listener;
        this.castController = castController;
        this.mediaAdapter = mediaAdapter;
        this.eventHandler = eventHandler;
        this.analytics = analytics;
        if (castControllerSeekPadding == null) {
            this.allowSeekPadding = true;
        } else {
            this.allowSeekPadding = castControllerSeekPadding;
        }
    }

    /**
     * Registers for the host's load callback before loading, so onPlayerLoaded receives the new
     * player; sourceExtras carries the DAI endlist tag after a stream request.
     */
    private void loadSource(boolean playWhenReady) {
        String url = mediaUrl;
        int type = mediaType;
        long pos = startPositionMs;
        playerHost.setLoadListener(this);
        //initialize exoplayer source with the mediasource
        playerHost.load(url, playWhenReady, pos, true, type, sourceExtras, playbackRate);
    }

    /**
     * Resets stream flags and detaches every listener that onPlayerLoaded attached, so callbacks
     * from the released player stop reaching this provider and its metadata handler; reset is
     * forwarded to the host.
     */
    private void releasePlayer(boolean reset) {
        isDvrWindow = false;
        isLive = false;
        durationMs = 0;
        seekPositionMs = -1L;

        playerHost.release(reset);
        playerHost.removeLoadListener(this);
        if (exoPlayer != null) {
            exoPlayer.getListeners().removeTimelineListener(this);
            exoPlayer.getListeners().removePlayerListener(this);
            exoPlayer.getListeners().removeSourceInfoListener(this);
            exoPlayer.getListeners().removeSourceInfoListener(mediaAdapter);
            exoPlayer.getListeners().removePlayerListener(metadataHandler);
            exoPlayer.getListeners().removePlaylistListener(this);
            exoPlayer.getListeners().setMetadataListener(null);
            //release media player for other tasks
            exoPlayer = null;
        }
    }

    private synchronized void setReady(boolean value) {
        isReady = value;
    }

    /**
     * Reports the position reached by a pending seek.
     */
    private void reportSeekPosition() {
        // Position is in ms and the core takes seconds: 12500 ms is reported as 12.5.
        if (seekPending) {
            this.seekPending = false;
            double position = (double) getPosition();
            playerCore.notifySeeked(this.getProviderId(), position / 1000);
        }
    }

    private void notifyReady() {
        this.listener.onContentReady();
    }

    /**
     * Posted to the main handler from onPlayerLoaded, so the host receives the config after the
     * load callback returns.
     */
    private void applyCurrentConfig() {
        playerHost.updateConfig(playerConfig);
    }

    /**
     * State codes follow ExoPlayer's constants: 2 buffering, 3 ready, 4 ended. Ready reports a
     * pending seek, a pause and the first load, then on play publishes tracks once per selector;
     * buffering is reported only while not ready; ended passes the content end to the ad
     * controllers.
     */
    @Override
    public final void onStateChanged(final boolean playWhenReady, final int playbackState) {
        if (playbackState == 3) { // ready
            reportSeekPosition();
            // True when the tracked state is PAUSED or BUFFERING; with playWhenReady false this
            // reports a pause.
            boolean isPlaying = stateTracker.getState() == PlayerState.PAUSED || stateTracker.getState() == PlayerState.BUFFERING;
            // report a pause when the player is ready but not set to play
            if (isPlaying && !playWhenReady) {
                playerCore.notifyStateChanged(getProviderId(), PlaybackState.PAUSED);
            }
            if (!contentLoaded) {
                // emit initial Event info.
                contentLoaded = true;
                playerCore.notifyLoaded(getProviderId());
                // FreeWheel's controller is told once per load as well, in step with notifyLoaded.
                if (freewheelController != null) {
                    freewheelController.onContentLoaded();
                }
            }
            if (playWhenReady) {
                listener.onContentPlaying();
                HlsTrackSelector selector = this.trackSelector;
                MediaPlayer player = exoPlayer;
                // The selector reads tracks through the current player before publishing anything.
                selector.player = player;
                // publish the quality, audio and caption tracks once per source
                if (!selector.tracksInitialized) {
                    // Renderer index 0 is video, 1 audio and 2 text, the same indices used with
                    // getTracks, getSelectedTrack and setTrack throughout.
                    List videoTracks = player.getTracks(0);
                    List audioTracks = player.getTracks(1);
                    List textTracks = player.getTracks(2);
                    if (videoTracks.size() > 0 || audioTracks.size() > 0) {
                        if (videoTracks.size() > 0) {
                            // An auto level is added only when there are at least two video
                            // renditions to switch between.
                            if (videoTracks.size() > 1) {
                                AdaptiveTrack autoTrack = AdaptiveTrackFactory.createAuto();
                                autoTrack.setIndex(0);
                                selector.qualityLevels.add(autoTrack);
                            }
                            for (int index = 0; index < videoTracks.size(); index++) {
                                Format format = (Format) videoTracks.get(index);
                                AdaptiveTrack track = AdaptiveTrackFactory.create(format.width, format.height, format.bitrate);
                                track.setTrackIndex(index);
                                selector.qualityLevels.add(track);
                            }
                            // Sorting then reversing gives the reverse of AdaptiveTrack's natural
                            // order; the loop below renumbers indices so each track's index equals
                            // its list position, e.g. auto plus three renditions become 0 to 3.
                            Collections.sort(selector.qualityLevels);
                            Collections.reverse(selector.qualityLevels);
                            for (int index = 0; index < selector.qualityLevels.size(); index++) {
                                ((AdaptiveTrack) selector.qualityLevels.get(index)).setIndex(index);
                            }
                            // The player's current video selection becomes the initial quality; a
                            // negative index (no selection) skips the quality report.
                            selector.selectedTracks[0] = selector.player.getSelectedTrack(0);
                            selector.publishQualityLevels(selector.qualityLevels);
                            int selectedVideo = selector.selectedTracks[0];
                            if (selectedVideo >= 0) {
                                selector.changeQuality(true, selector.findQualityLevel((Format) videoTracks.get(selectedVideo)), "initial choice");
                            }
                        } else {
                            // With audio but no video, a 0x0 placeholder level labelled "0" is
                            // reported as the initial quality.
                            selector.publishQualityLevels(selector.qualityLevels);
                            selector.changeQuality(true, AdaptiveTrackFactory.createWithLabel(0, 0, 0, "0"), "initial choice");
                        }
                        selector.selectedTracks[1] = selector.player.getSelectedTrack(1);
                        for (int index = 0; index < audioTracks.size(); index++) {
                            Format format = (Format) audioTracks.get(index);
                            AudioTrack audioTrack = new AudioTrack();
                            // The default audio track is the one the player selected; the mime
                            // type loses its prefix, so "audio/mp4a-latm" becomes "mp4a-latm".
                            audioTrack.setDefault(index == selector.selectedTracks[1]);
                            audioTrack.setLanguage(format.language);
                            audioTrack.setMimeType(format.sampleMimeType.replace("audio/", ""));
                            // Name falls back from label to the language's display name, then the
                            // track id, then a fixed text.
                            if (format.label != null) {
                                audioTrack.setName(format.label);
                            } else if (format.language != null) {
                                audioTrack.setName(HlsTrackSelector.languageName(format.language));
                            } else if (format.id != null) {
                                audioTrack.setName(format.id);
                            } else {
                                audioTrack.setName("Unknown Audiotrack");
                            }
                            audioTrack.setAutoSelect(true);
                            selector.audioTracks.add(audioTrack);
                        }
                        LinkedList audioTrackList = selector.audioTracks;
                        selector.playerCore.notifyAudioTracks(selector.providerId, HlsTrackSelector.toList(audioTrackList), selector.selectedTracks[1]);
                        selector.player.updateAudioTrack();
                        selector.clearCaptions();
                        // A caption track already selected by the player is kept only if
                        // captionFilter accepts its format; otherwise the selection is cleared.
                        // With no selection (-1) nothing changes here.
                        int captionIndex = selector.player.getSelectedTrack(2);
                        if (captionIndex != -1) {
                            Format captionFormat = (Format) textTracks.get(captionIndex);
                            if (selector.captionFilter.accept(captionFormat)) {
                                selector.selectedTracks[2] = captionIndex;
                                selector.selectedCaptionIndex = captionIndex;
                                selector.player.updateTextTrack();
                            } else {
                                selector.selectedCaptionIndex = -1;
                                selector.selectedTracks[2] = -1;
                            }
                        }
                        // External captions are merged with the stream's text tracks; when the
                        // merge yields none, the default caption index is selected in the player
                        // instead of publishing an empty list.
                        selector.mergeCaptions(selector.externalCaptions, textTracks, selector.selectedCaptionIndex);
                        if (selector.captions.size() > 0) {
                            selector.publishCaptions(selector.captions, selector.currentCaptionIndex);
                        } else {
                            int defaultIndex = selector.selectedTracks[2] = selector.defaultCaptionIndex;
                            selector.player.selectTrack(2, defaultIndex);
                        }
                        // Set only when at least one video or audio track exists, so a source
                        // without either retries on the next ready-and-playing state.
                        selector.tracksInitialized = true;
                    }
                }
                playerCore.notifyStateChanged(getProviderId(), PlaybackState.PLAYING);
                playerCore.refreshState();
                // Audio-only mode means no video tracks and at least one audio track; it is
                // re-evaluated on each ready-and-playing state.
                List videoTracks = trackSelector.player.getTracks(0);
                List audioTracks = trackSelector.player.getTracks(1);
                playerCore.setAudioOnly(videoTracks.size() == 0 && audioTracks.size() > 0);
            }
            // The field can only turn true here; it gates the buffering report below.
            this.playWhenReady = playWhenReady || this.playWhenReady;
        } else if (playbackState == 2 && this.playWhenReady) { // buffering
            // no buffering state while waiting for play
            if (!isReady()) {
                // Buffering shows only after a play request and while load's ready flag is not
                // pending.
                playerCore.getControls().setBuffering(true);
                playerCore.notifyStateChanged(getProviderId(), PlaybackState.BUFFERING);
            }
        } else if (playbackState == 4) { // ended
            reportSeekPosition();
            final AdsPlaybackController adsPlayback = ExoPlaybackProvider.this.adsPlayback;
            // With neither ad controller, content end is reported directly as complete.
            if (adsPlayback == null && freewheelController == null) {
                playerCore.notifyStateChanged(getProviderId(), PlaybackState.COMPLETE);
                return;
            }
            //ad support
            //notify the ads that content has finished
            if (freewheelController != null) {
                // FreeWheel takes precedence when both controllers exist; the IMA branch does not
                // run.
                freewheelController.onBeforeComplete();
            } else {
                if (adsPlayback.adsLoader != null) {
                    adsPlayback.adsLoader.contentComplete();
                }
                // An AdBreakScheduler returns once its postroll has started; other schedulers
                // return while a postroll exists but has not started. Only when neither returns is
                // finishPlayback called.
                if (adsPlayback.adSchedule instanceof AdBreakScheduler) {
                    adsPlayback.adSchedule.handleContentEnd();
                    if (adsPlayback.adSchedule.isPostrollPlaying()) {
                        return;
                    }
                } else if (adsPlayback.adSchedule != null
                        && adsPlayback.adSchedule.hasPostroll() && !adsPlayback.adSchedule.isPostrollPlaying()) {
                    return;
                }
                adsPlayback.finishPlayback();
            }
        }
    }

    /**
     * A non-null callback stores the speed and forwards it to the core when attached; a null one
     * asks the player for rate 1 without storing it.
     */
    @Override
    public final synchronized void onPlaybackParametersChanged(PlaybackParameters params) {
        if (params == null) {
            setPlaybackRate(1);
        } else {
            this.playbackRate = params.speed;
            if (playerCore != null) {
                playerCore.notifyPlaybackRateChanged(getProviderId(), this.playbackRate);
            }
        }
    }

    @Override
    public final void onSourceInfoRefreshed(Timeline timeline, Object manifest) {
        boolean isLiveStream = false;
        if (!timeline.isEmpty()) {
            Timeline.Window window = new Timeline.Window();
            timeline.getWindow(0, window);
            durationMs = window.getDurationMs();
            //notify the player core with the correct duration
            final float duration = (float) durationMs / 1000;
            playerCore.notifyDurationChanged(getProviderId(), duration);
            if (manifest instanceof HlsManifest) {
                HlsManifest hlsManifest = (HlsManifest) manifest;
                isLiveStream = !hlsManifest.mediaPlaylist.hasEndTag;
            } else if (manifest instanceof com.google.android.exoplayer2.source.dash.manifest.DashManifest) {
                com.google.android.exoplayer2.source.dash.manifest.DashManifest dashManifest = (com.google.android.exoplayer2.source.dash.manifest.DashManifest) manifest;
                isLiveStream = dashManifest.dynamic;
            }
            isLive = isLiveStream;
            // live streams longer than two minutes are treated as DVR
            isDvrWindow = isLiveStream && durationMs > 120000L;
        }
    }

    @Override
    public final void onPlayerLoaded(MediaPlayer player) {
        this.exoPlayer = player;
        metadataHandler = new MetadataHandler(player, playerCore, eventHandler, analytics, getProviderId());
        exoPlayer.getListeners().addPlayerListener(this);
        exoPlayer.getListeners().addTimelineListener(this);
        exoPlayer.getListeners().addSourceInfoListener(mediaAdapter);
        exoPlayer.getListeners().addSourceInfoListener(this);
        exoPlayer.getListeners().setMetadataListener(metadataHandler);
        exoPlayer.getListeners().addPlayerListener(metadataHandler);
        exoPlayer.getListeners().addPlaylistListener(this);
        //manages all player tracks
        trackSelector = new HlsTrackSelector(exoPlayer, playerCore, getProviderId());
        // The holder exposes the current selector outside this provider.
        if (trackSelectorHolder != null) {
            trackSelectorHolder.trackSelector = trackSelector;
        }
        if (pendingSubtitleTrack != -1) {
            trackSelector.setTrack(2, pendingSubtitleTrack);
        }
        //sets mutestate after exoplayer load success
        mute(playerConfig.isMuted());
        //update default player config
        mainHandler.post(this::applyCurrentConfig);
        playerCore.resetTime();
    }

    // disable embedded captions once a non-empty list arrives
    @Override
    public final void onPlaylistChanged(List playlist) {
        // Runs only when the selected caption track is embedded, captions were not reset yet and
        // the list is non-empty; it clears the selection and republishes captions, and
        // captionsReset limits this to once per selector.
        if (trackSelector != null) {
            int track = trackSelector.player.getSelectedTrack(2);
            boolean embeddedCaptions = track != -1 ? CaptionFormats.isEmbedded((Format) trackSelector.player.getTracks(2).get(track)) : false;
            if (embeddedCaptions && !trackSelector.captionsReset &&
                    playlist != null && !playlist.isEmpty()) {
                trackSelector.captionsReset = true;
                trackSelector.selectedTracks[2] = -1;
                trackSelector.player.selectTrack(2, -1);
                trackSelector.clearCaptions();
                trackSelector.mergeCaptions(trackSelector.externalCaptions,
                        trackSelector.player.getTracks(2),
                        trackSelector.selectedCaptionIndex);
                trackSelector.publishCaptions(trackSelector.captions, trackSelector.currentCaptionIndex);
            }
        }
    }

    @Override
    public final synchronized long getPosition() {
        if (exoPlayer == null) {
            return 0;
        }
        return !isDvrWindow && !isLive ? exoPlayer.getCurrentPosition() : seekPositionMs;
    }

    @Override
    public final void onFirstFrame() {
        playerCore.getControls().setBuffering(false);
    }

    @Override
    public final void onError(Exception e) {
        // Only a source error (type 0) whose cause chain contains BehindLiveWindowException is
        // recovered; every other error goes to the core and the owning listener.
        boolean attemptRecovery = false;
        if (e instanceof com.google.android.exoplayer2.ExoPlaybackException) {
            com.google.android.exoplayer2.ExoPlaybackException error = (com.google.android.exoplayer2.ExoPlaybackException) e;
            if (error.type == 0) { // source error
                Throwable cause = error.getSourceException();
                while (cause != null) {
                    if (cause instanceof com.google.android.exoplayer2.source.BehindLiveWindowException) {
                        attemptRecovery = true;
                        break;
                    }
                    cause = cause.getCause();
                }
            }
        }

        if (attemptRecovery) {
            // Recover by reloading the source
            exoPlayer.stop();
            releasePlayer(true);
            loadSource(true);
        } else {
            playerCore.notifyError(getProviderId(), e);
            this.listener.onPlaybackError(e);
        }
    }

    @Override
    public final int getBufferPercentage() {
        return (exoPlayer != null) ? exoPlayer.getBufferedPercentage() : 0;
    }

    @Override
    public final void updateConfig(PlayerConfig config) {
        // The new config goes both to the base class and to the host.
        super.updateConfig(config);
        playerHost.updateConfig(config);
    }

    @Override
    public final boolean isAudioFile() {
        // True only with audio tracks and no video or text tracks; it reads the player directly,
        // so a player must already be loaded.
        final List<Format> audioTracks = this.exoPlayer.getTracks(1);
        final List<Format> videoTracks = this.exoPlayer.getTracks(0);
        final List<Format> textTracks = this.exoPlayer.getTracks(2);
        return !audioTracks.isEmpty() && videoTracks.isEmpty()
                && textTracks.isEmpty();
    }

    @Override
    public final synchronized long getDuration() {
        if (exoPlayer != null) {
            if (isLive && !isDvrWindow) {
                return -1000;
            } else if (isDvrWindow) {
                return exoPlayer.getDuration() * -1;
            }
            return exoPlayer.getDuration();
        } else {
            return 0;
        }
    }

    /**
     * Get current playback position
     *
     * @return Current position counter in ms
     */
    @Override
    public final synchronized long getCurrentPosition() {
        return exoPlayer != null ? exoPlayer.getCurrentPosition() : 0;
    }

    @Override
    public final void load(String link, String endlistTag, String originalUrl, String playlistItemJson, String releaseId, boolean precache, float startPos, boolean ready, float playbackRate) {
        // Start position arrives in seconds: 12.5 becomes 12500 ms, while -1 stays -1.
        super.load(link, endlistTag, originalUrl, playlistItemJson, releaseId, precache, startPos, ready, playbackRate);
        this.playbackRate = playbackRate;
        // start position in ms, -1 when not set
        this.startPositionMs = startPos != -1 ? (int) (startPos * 1000) : -1L;
        adSeekPending = false;
        // A new load while ads are not loading resets both ad and content state. A DAI
        // configuration with a loader then requests a stream and returns before any source is
        // loaded.
        if (adsManager != null && !loadingAds) {
            //clean ads and content state to load new content
            adsManager.resetAds();
            adsManager.resetContent();
            // The playlist item's DAI settings override the manager's; if the JSON fails to parse,
            // the manager's settings are kept.
            ImaDaiSettings dai = adsManager.daiSettings;
            PlaylistItem item;
            try {
                item = PlaylistItem.parseJson(playlistItemJson);
                if (item.getImaDaiSettings() != null) {
                    dai = item.getImaDaiSettings();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (dai != null && adsManager.adsLoader != null) {
                if (adsManager.adsLoader != null) {
                    adsManager.adsLoader.contentComplete();
                }
                // Stores the returned tag as the source extras, clears the ad flags, and resets
                // contentLoaded so loaded is reported again, then reloads playing if play was
                // requested during the request.
                ImaAdsManager.StreamRequestListener streamListener = new ImaAdsManager.StreamRequestListener() {
                    @Override
                    public void onStreamReady(String endlistTag) {
                        // The stream is ready, or failed and the content plays without ads.
                        sourceExtras = endlistTag;
                        boolean play = playAfterAds;
                        clearAdState();
                        contentLoaded = false;
                        releasePlayer(true);
                        loadSource(play);
                    }
                };
                // Any previous stream manager is destroyed before a new stream is requested.
                StreamManager streamManager = adsManager.streamManager;
                StreamRequest request = null;
                if (streamManager != null) {
                    adsManager.streamManager.destroy();
                    adsManager.streamManager = null;
                }
                AdsLoader adsLoader = adsManager.adsLoader;
                // Removing before adding keeps the manager registered once on the loader across
                // repeated loads.
                adsManager.adsLoader.removeAdErrorListener(adsManager);
                adsManager.adsLoader.removeAdsLoadedListener(adsManager);
                adsManager.adsLoader.addAdErrorListener(adsManager);
                adsManager.adsLoader.addAdsLoadedListener(adsManager);
                // An asset key builds a live stream request; otherwise a content source id plus
                // video id build an on-demand request in DASH or HLS; with neither, the request
                // stays null.
                if (dai.getAssetKey() != null) {
                    request = adsManager.sdkFactory.createLiveStreamRequest(dai.getAssetKey(), dai.getApiKey());
                } else if (dai.getContentSourceId() != null && dai.getVideoId() != null) {
                    request = adsManager.sdkFactory.createVodStreamRequest(dai.getContentSourceId(), dai.getVideoId(), dai.getApiKey());
                    if (dai.getStreamType() == ImaDaiSettings.StreamType.DASH) {
                        request.setFormat(StreamRequest.StreamFormat.DASH);
                    } else {
                        request.setFormat(StreamRequest.StreamFormat.HLS);
                    }
                }
                adsLoader.requestStream(request);
                // The listener is stored on both the manager and its event forwarder, and
                // loadingAds makes play defer until onStreamReady.
                adsManager.endlistTag = endlistTag;
                adsManager.streamRequestListener = streamListener;
                adsManager.adEventForwarder.streamRequestListener = streamListener;
                this.loadingAds = true;
                return;
             }
            else {
                // Without DAI settings or a loader, ad mode is left: content and controls are
                // restored, the loader is detached and the stream and ad UI are torn down.
                adsManager.adsActive = false;
                adsManager.stopAds();
                adsManager.player.setContentActive(true);
                adsManager.player.setControlsEnabled(true);
                if (adsManager.adsLoader != null) {
                    adsManager.adsLoader.contentComplete();
                    adsManager.adsLoader.removeAdErrorListener(adsManager);
                    adsManager.adsLoader.removeAdsLoadedListener(adsManager);
                }
                adsManager.destroyStream();
                adsManager.player.getControls().setAdMode(false);
                if (adsManager.adUiController != null) {
                    adsManager.adUiController.hide();
                }
                this.loadingAds = false;
            }
        } else{
            this.loadingAds = false;
        }
        // When ready is false, onContentReady fires now; otherwise play fires it on the next call.
        setReady(ready);
        if (!ready) {
            notifyReady();
        }
        playerCore.refreshState();

        // Load flags are cleared before the release so the next ready state reports loaded and no
        // stale seek.
        contentLoaded = false;
        seekPending = false;
        releasePlayer(true);
        // A non-lazy load prepares the source paused; play starts it.
        if (!lazyLoad) {
            loadSource(false);
        } else {
            // Source loading is deferred until play, just emit the loaded event
            playerCore.notifyLoaded(getProviderId());
        }
    }

    @Override
    public final void mute(boolean state) {
        if (exoPlayer != null) {
            // Mute is a volume of 0, unmute full volume 1.
            exoPlayer.setVolume(state ? 0 : 1);
        }
    }

    /**
     * Drops a deferred play request and marks the ad stream as no longer loading.
     */
    public final void clearAdState(){
        this.playAfterAds = false;
        this.loadingAds = false;
    }

    @Override
    public final void pause() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public final void play() {
        if (loadingAds) {
            playAfterAds = true;
            return;
        }
        if (isReady()) {
            notifyReady();
            setReady(false);
        }
        if (this.freewheelController != null) {
            freewheelController.onContentPlay();
            return;
        }
        boolean castStartingPlay = true;
        if (castController != null) {
            // skipNextPlay is read and cleared, so it suppresses exactly one play call.
            boolean skipPlay = castController.skipNextPlay;
            castController.skipNextPlay = false;
            castStartingPlay = !skipPlay;
        }
        boolean adsStartingPlay = true;
        if (this.adsPlayback != null) {
            // With no schedule content may play; when the schedule refuses and an ad controller
            // exists, an ad is played instead.
            adsStartingPlay = this.adsPlayback.adSchedule == null || this.adsPlayback.adSchedule.canPlayContent();
            if (!adsStartingPlay && this.adsPlayback.adController != null) {
                this.adsPlayback.adController.playAd();
            }
        }
        if (castStartingPlay && adsStartingPlay) {
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(true);
            }
            // Does nothing unless the source was lazily deferred and no player exists yet.
            loadOnPlay();
        }
    }

    /**
     * Loads a lazily loaded source to play it, while no player exists.
     */
    public final void loadOnPlay() {
        if (exoPlayer == null && lazyLoad) {
            // Releases without a host reset before loading the deferred source playing.
            releasePlayer(false);
            loadSource(true);
        }
    }

    final synchronized boolean isReady() {
        return isReady;
    }

    @Override
    public final void seek(float position) {
        seekPending = true;
        long positionMs = (long) (position * 1000);
        if (positionMs >= 0) {
            positionMs = Math.min(positionMs, Math.abs(getDuration()));
        } else if (positionMs != -25000L || !allowSeekPadding) {
            long negativeSkipPositionMs = positionMs + 1;
            if (negativeSkipPositionMs % 1000 == 0) {
                positionMs = Math.abs(getDuration()) - Math.abs(negativeSkipPositionMs);
            } else {
                positionMs = Math.abs(getDuration()) - Math.abs(positionMs);
            }
        }
        if (exoPlayer != null && positionMs < Long.MAX_VALUE) {
            // -25000 snaps a DVR stream back to the live edge
            if (isDvrWindow && positionMs == -25000L && allowSeekPadding) {
                seekPositionMs = -1L;
                exoPlayer.seekToDefaultPosition();
            } else if (!adSeekPending) {
                exoPlayer.seekTo(positionMs);
                // With a snapback time set, the seek marks adSeekPending and forces play.
                if (adsManager != null && adsManager.snapbackTimeMs != -1) {
                    adSeekPending = true;
                    adsManager.adsStreamListener = new ImaAdsManager.AdsStreamListener() {};
                    exoPlayer.setPlayWhenReady(true);
                }
                // Stored as a negative distance from the end: a seek to 270000 in a 300000 ms
                // window records -30000, which getPosition returns for live and DVR.
                seekPositionMs = (Math.abs(getDuration()) - positionMs) * -1;
            }
        }
    }

    @Override
    public final void setCurrentAudioTrack(int index) {
        // Index 1 is the audio renderer in the selector.
        trackSelector.setTrack(1, index);
    }

    @Override
    public final void setCurrentQuality(int index) {
        // Index 0 is the video renderer; quality indices follow the published level order.
        trackSelector.setTrack(0, index);
    }

    @Override
    public final boolean setFullscreen(boolean state) {
        // Returns true whether or not a fullscreen handler is set.
        if (fullscreenHolder.handler != null) {
            if (state) {
                fullscreenHolder.handler.enterFullscreen();
            } else {
                fullscreenHolder.handler.exitFullscreen();
            }
        }
        return true;
    }

    @Override
    public final void setPlaybackRate(float rate) {
        if (exoPlayer != null) {
            exoPlayer.setPlaybackRate(rate);
        }
    }

    @Override
    public final void setSubtitlesTrack(int index) {
        // The index is kept even when applied now, so a player loaded later receives it in
        // onPlayerLoaded.
        if (this.trackSelector != null) {
            trackSelector.setTrack(2, index);
        }
        pendingSubtitleTrack = index;
    }

    @Override
    public final void stop() {
        // Drops a deferred play request and the pending subtitle choice along with the player.
        playAfterAds = false;
        releasePlayer(true);
        pendingSubtitleTrack = -1;
    }

    @Override
    public final void onVideoSizeChanged(int width, int height, int rotation, float pixelRatio) {
        if (exoPlayer instanceof HlsPlayer) {
            HlsPlayer player = (HlsPlayer) exoPlayer;
            final List<Format> videoFormats = player.getTracks(0);
            int selected = player.getSelectedTrack(0);
            Format newFormat = player.exoPlayer.getVideoFormat();
            int selectedTrackIndex = -1;
            for (int j = 0; j < videoFormats.size(); j++) {
                Format format = videoFormats.get(j);
                boolean trackSwitched = selected != j;
                if (format.height == newFormat.height && format.width == newFormat.width && format.bitrate == newFormat.bitrate && trackSwitched) {
                    player.selectedVideoIndex = j;
                    selectedTrackIndex = j;
                    break;
                }
            }
            if (selectedTrackIndex != -1) {
                AdaptiveTrack selectedTrack = trackSelector.findQualityLevel(newFormat);
                if (selectedTrack != null) {
                    trackSelector.changeQuality(true, selectedTrack, QualityChangeEvent.ChangeSource.AUTO.name());
                }
            }
        }
    }

    /**
     * Callbacks to the owner: an error that was not recovered, content ready and playing, and
     * content ready from load or play.
     */
    public interface PlaybackListener {
        void onPlaybackError(Exception exception);

        void onContentPlaying();

        void onContentReady();
    }
}
