/*
 * Wires itself to the ad and setup dispatchers in its constructor, then reacts to ad events by
 * changing the WebView's layer type. Ad play and ad completion look at the creative type, while ad
 * break end looks at the ad client, so the layer follows whichever of these events arrived last.
 * On a VPAID completion the shared ad playback provider is also stopped.
 */
package com.longtailvideo.jwplayer.util;

import android.view.View;
import android.webkit.WebView;

import com.longtailvideo.jwplayer.core.PlayerHost;
import com.longtailvideo.jwplayer.core.dispatch.AdEventDispatcher;
import com.longtailvideo.jwplayer.core.dispatch.SetupDispatcher;
import com.longtailvideo.jwplayer.core.bridge.events.AdEventType;
import com.longtailvideo.jwplayer.core.bridge.events.SetupEvent;
import com.longtailvideo.jwplayer.core.playback.AbstractPlaybackProvider;
import com.longtailvideo.jwplayer.events.AdCompleteEvent;
import com.longtailvideo.jwplayer.events.AdBreakEndEvent;
import com.longtailvideo.jwplayer.events.AdPlayEvent;
import com.longtailvideo.jwplayer.events.AdSkippedEvent;
import com.longtailvideo.jwplayer.events.ReadyEvent;
import com.longtailvideo.jwplayer.events.listeners.AdCompleteListener;
import com.longtailvideo.jwplayer.events.listeners.AdListener;
import com.longtailvideo.jwplayer.events.listeners.AdPlayListener;
import com.longtailvideo.jwplayer.events.listeners.AdSkippedListener;
import com.longtailvideo.jwplayer.events.listeners.ReadyListener;
import com.longtailvideo.jwplayer.media.ads.AdServer;

/**
 * Switches the WebView to a software layer while VPAID ads play, and back to hardware when a VPAID
 * ad completes or a VAST ad break ends.
 */
public final class VpaidLayerController implements AdListener, AdSkippedListener, AdCompleteListener,
        AdPlayListener, ReadyListener {

    private final AbstractPlaybackProvider adPlayer;
    private final PlayerHost playerCore;
    private final WebView webView;

    public VpaidLayerController(WebView webView, PlayerHost playerCore, AdEventDispatcher adEventDispatcher,
                                SetupDispatcher setupDispatcher, AbstractPlaybackProvider adPlayer) {
        this.playerCore = playerCore;
        this.adPlayer = adPlayer;
        this.webView = webView;

        // AD_BREAK_END is delivered through onEvent, which restores the hardware layer for VAST
        // clients.
        adEventDispatcher.addListener(AdEventType.AD_BREAK_END, this);
        adEventDispatcher.addListener(AdEventType.AD_COMPLETE, this);
        adEventDispatcher.addListener(AdEventType.AD_SKIPPED, this);
        adEventDispatcher.addListener(AdEventType.AD_PLAY, this);

        setupDispatcher.addListener(SetupEvent.READY, this);
    }

    private void updateLayerType(boolean software) {
        // setLayerType gets a null Paint, so no extra paint settings apply to the layer.
        int layer = software ? View.LAYER_TYPE_SOFTWARE : View.LAYER_TYPE_HARDWARE;
        webView.setLayerType(layer, null);
    }

    private static boolean isVpaidType(String creativeType) {
        // Only these two creative type strings count as VPAID; calling equals on the literal also
        // makes a null type return false.
        return "application/javascript".equals(creativeType)
                || "vpaid-js".equals(creativeType);
    }

    @Override
    public final void onReady(ReadyEvent readyEvent) {
    }

    @Override
    public final void onAdPlay(AdPlayEvent adPlayEvent) {
        clearState();
        // Non-VPAID ads leave the current layer type untouched.
        if (isVpaidType(adPlayEvent.getCreativeType())) {
            updateLayerType(true);
        }
    }

    @Override
    public final void onAdSkipped(AdSkippedEvent adSkippedEvent) {
        clearState();
    }

    @Override
    public final void onAdComplete(AdCompleteEvent adCompleteEvent) {
        // Other creative types change neither the ad player nor the layer here.
        if(isVpaidType(adCompleteEvent.getCreativeType())) {
            adPlayer.stop();
            updateLayerType(false);
        }
    }

    @Override
    public final void onEvent(AdBreakEndEvent event) {
        // Break ends from any other ad client leave the layer unchanged.
        if(event.getClient() == AdServer.VAST) {
            updateLayerType(false);
        }
    }

    private void clearState() {
    }
}
