package com.longtailvideo.jwplayer.ads;

import com.longtailvideo.jwplayer.entitlement.AdsPlaybackController;
import com.longtailvideo.jwplayer.media.ads.AdTag;

import java.util.List;

/**
 * Schedules an item's "pre" and "post" ad tags: the preroll holds back the first play of the
 * content, the postroll plays once the content ends.
 */
public final class AdBreakScheduler implements AdsPlaybackController.Schedule {
    private final AdsPlaybackController.AdController adController;
    private boolean prerollPending;
    private boolean postroll;
    private boolean postrollPlaying;

    public AdBreakScheduler(List<AdTag> schedule, AdsPlaybackController.AdController adController) {
        this.adController = adController;
        for (AdTag tag : schedule) {
            // Calling equals on the literal means a tag with a null offset is skipped without
            // throwing. Offsets other than "pre" and "post" are ignored, and duplicates only set
            // the same flag again.
            if ("pre".equals(tag.getOffset())) {
                prerollPending = true;
            } else if ("post".equals(tag.getOffset())) {
                postroll = true;
            }
        }
    }

    /**
     * False once, for the play the preroll takes.
     */
    @Override
    public final boolean canPlayContent() {
        boolean canPlay = !prerollPending;
        // The flag is cleared on the first call, so only the first play is held back; every later
        // call returns true.
        prerollPending = false;
        return canPlay;
    }

    @Override
    public final void handleContentEnd() {
        // postrollPlaying is never reset, so a content end starts the postroll at most once for
        // each scheduler.
        if (postroll && !postrollPlaying) {
            postrollPlaying = true;
            adController.playAd();
        }
    }

    @Override
    public final boolean hasPostroll() {
        return postroll;
    }

    @Override
    public final boolean isPostrollPlaying() {
        return postrollPlaying;
    }
}
