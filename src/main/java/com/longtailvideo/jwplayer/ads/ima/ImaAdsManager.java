package com.longtailvideo.jwplayer.ads.ima;

import android.view.View;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.StreamManager;
import com.longtailvideo.jwplayer.core.PlayerHost;
import com.longtailvideo.jwplayer.media.ads.dai.ImaDaiSettings;

/**
 * IMA DAI state shared with the provider: the loader that requests streams, the stream manager of
 * the current stream, and the ad state a load resets.
 */
public final class ImaAdsManager implements AdErrorEvent.AdErrorListener, AdsLoader.AdsLoadedListener {
    /**
     * The fields are public because the provider reads and writes them directly.
     */
    public final ImaSdkFactory sdkFactory;
    public final AdsLoader adsLoader;
    public final PlayerHost player;
    public final AdEventForwarder adEventForwarder = new AdEventForwarder();
    public ImaDaiSettings daiSettings;
    public AdUiController adUiController;
    public StreamManager streamManager;
    public StreamRequestListener streamRequestListener;
    public AdsStreamListener adsStreamListener;
    public String endlistTag;
    public boolean adsActive;
    // content time in ms to snap back to after an ad break; -1 when none
    public long snapbackTimeMs = -1;

    public ImaAdsManager(ImaSdkFactory sdkFactory, AdsLoader adsLoader, PlayerHost player, ImaDaiSettings daiSettings) {
        this.sdkFactory = sdkFactory;
        this.adsLoader = adsLoader;
        this.player = player;
        this.daiSettings = daiSettings;
    }

    /**
     * Listens for the stream of a request.
     */
    public interface StreamRequestListener {
        // The stream can be loaded with the request's endlist tag; after an error, without ads.
        void onStreamReady(String endlistTag);
    }

    /**
     * Listens for the ad stream a seek over an ad break turns to.
     */
    public interface AdsStreamListener {
    }

    /**
     * Forwards the ad events of the current stream to its request's listener.
     */
    public static final class AdEventForwarder {
        public StreamRequestListener streamRequestListener;
    }

    /**
     * The ad overlay shown over the player during ads.
     */
    public static final class AdUiController {
        private final View view;

        public AdUiController(View view) {
            this.view = view;
        }

        public final void hide() {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
        // Ads are marked active before the listener hears, and the listener gets the endlist tag
        // as it stands at this moment.
        streamManager = event.getStreamManager();
        adsActive = true;
        notifyStreamReady();
    }

    @Override
    public final void onAdError(AdErrorEvent event) {
        // Any stream manager is destroyed before the listener is told, so the stream it then loads
        // has no ad stream behind it.
        adsActive = false;
        destroyStream();
        notifyStreamReady();
    }

    private void notifyStreamReady() {
        // With no listener, for example after resetContent, the signal is dropped and is not
        // replayed for a listener set later.
        if (streamRequestListener != null) {
            streamRequestListener.onStreamReady(endlistTag);
        }
    }

    /**
     * Drops a pending snapback seek.
     */
    public final void stopAds() {
        // -1 is the field's value for no pending snapback.
        snapbackTimeMs = -1;
        adsStreamListener = null;
    }

    public final void resetAds() {
        adsActive = false;
        // resetAds also does everything stopAds does, so the snapback and the ads stream listener
        // are cleared too.
        stopAds();
    }

    public final void resetContent() {
        // This leaves the stream manager and the ad state alone; destroyStream and resetAds clear
        // those.
        endlistTag = null;
        streamRequestListener = null;
        adEventForwarder.streamRequestListener = null;
    }

    public final void destroyStream() {
        if (streamManager != null) {
            streamManager.destroy();
            // The field is nulled after destroy so a second call, or an error after a reset, does
            // not destroy the same manager twice.
            streamManager = null;
        }
    }
}
