/*
 * Reports native player events to the web player. Each method builds a JavaScript call
 * nativeProvider.NAME(ARGS) and posts its evaluation to a Handler on the main looper, so callers
 * may be on any thread. Calls from one thread run in the order they were posted. Strings are
 * wrapped with JSONObject.quote into JS string literals. Numbers and booleans go through
 * String.valueOf, and lists go through AdJsonUtils.toJsonArray as JSON array text.
 */
package com.longtailvideo.jwplayer.core;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.longtailvideo.jwplayer.media.adaptive.AdaptiveTrack;
import com.longtailvideo.jwplayer.util.AdJsonUtils;
import com.longtailvideo.jwplayer.util.WebViewUtils;

import org.json.JSONObject;

import java.util.List;
import java.util.Locale;

/**
 * The player core as the native side sees it: providers, the ad flow and the fullscreen handlers
 * report to the web player through it. Each report calls nativeProvider.NAME(ARGS) in the player's
 * WebView, on the main thread.
 */
public final class PlayerHost {
    private final WebView webView;
    /**
     * Bound to the main looper because WebView methods must run on the UI thread, whichever thread
     * reports.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One Controls instance is shared by all callers of getControls.
     */
    private final Controls controls = new Controls();

    public PlayerHost(WebView webView) {
        this.webView = webView;
    }

    /**
     * The web player's controls.
     */
    public final class Controls {
        public final void setBuffering(boolean buffering) {
            call("setBuffering", String.valueOf(buffering));
        }

        public final void setAdMode(boolean adMode) {
            call("setAdMode", String.valueOf(adMode));
        }
    }

    private void call(String name, String... args) {
        // The string is built before posting, so later changes to the arguments don't affect it.
        // For example, notifySeeked("p1", 12.5) gives nativeProvider.seeked("p1",12.5); and a call
        // with no arguments gives nativeProvider.NAME();.
        final String js = "nativeProvider." + name + "(" + String.join(",", args) + ");";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                WebViewUtils.evaluateJs(webView, js);
            }
        });
    }

    public final Controls getControls() {
        return controls;
    }

    public final void notifyLoaded(String providerId) {
        call("loaded", JSONObject.quote(providerId));
    }

    public final void notifyStateChanged(String providerId, PlaybackState state) {
        // The enum name is lower-cased, so PLAYING arrives as "playing".
        call("stateChanged", JSONObject.quote(providerId), JSONObject.quote(state.name().toLowerCase(Locale.US)));
    }

    public final void notifySeeked(String providerId, double position) {
        call("seeked", JSONObject.quote(providerId), String.valueOf(position));
    }

    public final void notifyDurationChanged(String providerId, float duration) {
        call("durationChanged", JSONObject.quote(providerId), String.valueOf(duration));
    }

    public final void notifyPlaybackRateChanged(String providerId, float rate) {
        call("playbackRateChanged", JSONObject.quote(providerId), String.valueOf(rate));
    }

    public final void notifyError(String providerId, Exception e) {
        // An exception with no message sends the quoted text "null", because String.valueOf turns
        // a null message into that word.
        call("error", JSONObject.quote(providerId), JSONObject.quote(String.valueOf(e.getMessage())));
    }

    public final void notifyMetadata(String providerId, String metadata) {
        call("metadata", JSONObject.quote(providerId), JSONObject.quote(metadata));
    }

    // The lists below hold JsonSerializable entries.
    public final void notifyAudioTracks(String providerId, List tracks, int selected) {
        // The selected index is sent as a bare number after the array text.
        call("audioTracks", JSONObject.quote(providerId), AdJsonUtils.toJsonArray(tracks).toString(), String.valueOf(selected));
    }

    public final void notifyQualityLevels(String providerId, List levels) {
        call("qualityLevels", JSONObject.quote(providerId), AdJsonUtils.toJsonArray(levels).toString());
    }

    public final void notifyQualityChanged(String providerId, AdaptiveTrack level, boolean auto, String reason) {
        // With no level, String.valueOf yields the bare word null, which JS reads as null;
        // otherwise the level's JSON object text is sent.
        call("qualityChanged", JSONObject.quote(providerId), String.valueOf(level == null ? null : level.toJson()),
                String.valueOf(auto), JSONObject.quote(reason));
    }

    public final void notifyCaptions(String providerId, List captions, int current) {
        call("captions", JSONObject.quote(providerId), AdJsonUtils.toJsonArray(captions).toString(), String.valueOf(current));
    }

    public final void refreshState() {
        call("refreshState");
    }

    public final void resetTime() {
        call("resetTime");
    }

    public final void setAudioOnly(boolean audioOnly) {
        call("setAudioOnly", String.valueOf(audioOnly));
    }

    public final void setContentActive(boolean active) {
        call("setContentActive", String.valueOf(active));
    }

    public final void setControlsEnabled(boolean enabled) {
        call("setControlsEnabled", String.valueOf(enabled));
    }

    public final void onSystemUiShown() {
        call("systemUiShown");
    }
}
