package com.longtailvideo.jwplayer.freewheel;

import com.longtailvideo.jwplayer.core.PlaybackState;
import com.longtailvideo.jwplayer.core.PlayerHost;
import com.longtailvideo.jwplayer.core.playback.ExoPlaybackProvider;

/**
 * FreeWheel ads around a provider's content. No FreeWheel slots are scheduled here, so content
 * plays when asked and completes when it ends.
 */
public final class FwController {
    private final ExoPlaybackProvider provider;
    private final PlayerHost playerCore;

    public FwController(ExoPlaybackProvider provider, PlayerHost playerCore) {
        this.provider = provider;
        this.playerCore = playerCore;
    }

    // The content is ready; there are no slots to request for it.
    public final void onContentLoaded() {
    }

    public final void onContentPlay() {
        // With no ExoPlayer yet, the provider is asked to load; otherwise playback resumes on the
        // existing player.
        if (provider.exoPlayer != null) {
            provider.exoPlayer.setPlayWhenReady(true);
        } else {
            provider.loadOnPlay();
        }
    }

    public final void onBeforeComplete() {
        // No post-roll slots exist, so the item is reported complete at once under the provider's
        // id.
        playerCore.notifyStateChanged(provider.getProviderId(), PlaybackState.COMPLETE);
    }
}
