package com.longtailvideo.jwplayer.entitlement;

import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.longtailvideo.jwplayer.core.PlaybackState;
import com.longtailvideo.jwplayer.core.PlayerHost;
import com.longtailvideo.jwplayer.core.playback.AbstractPlaybackProvider;

/**
 * Client-side ads around a provider's content: the schedule that may hold content back, the
 * controller that plays an ad in its place, and the loader told when content ends.
 */
public final class AdsPlaybackController {
    /**
     * Public and not set by the constructor, so these stay null until assigned from outside.
     */
    public Schedule adSchedule;
    public AdController adController;
    public AdsLoader adsLoader;
    /**
     * Fixed at construction; the state change below always goes to this core for this provider.
     */
    private final PlayerHost playerCore;
    private final AbstractPlaybackProvider provider;

    public AdsPlaybackController(PlayerHost playerCore, AbstractPlaybackProvider provider) {
        this.playerCore = playerCore;
        this.provider = provider;
    }

    /**
     * When the ad breaks of an item play relative to its content.
     */
    public interface Schedule {
        boolean canPlayContent();

        void handleContentEnd();

        boolean hasPostroll();

        boolean isPostrollPlaying();
    }

    public interface AdController {
        void playAd();
    }

    /**
     * Content and its ads are done: playback completes.
     */
    public final void finishPlayback() {
        // Reported under the provider's id, which is null if setProviderId was never called.
        playerCore.notifyStateChanged(provider.getProviderId(), PlaybackState.COMPLETE);
    }
}
