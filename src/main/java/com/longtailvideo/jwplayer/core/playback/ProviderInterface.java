/*
 * Lists the playback operations and queries a player provider must offer. The @JavascriptInterface
 * annotation makes each method callable from WebView JavaScript once an implementing object is
 * registered with addJavascriptInterface. Values cross that boundary as strings, numbers and
 * booleans only. Track lists, quality levels and tick data are therefore returned as String.
 */
package com.longtailvideo.jwplayer.core.playback;

import android.webkit.JavascriptInterface;

public interface ProviderInterface {

    @JavascriptInterface
    String getAudioTracks();

    @JavascriptInterface
    int getBufferPercentage();

    @JavascriptInterface
    int getCurrentAudioTrack();

    @JavascriptInterface
    float getCurrentPositionJS();

    @JavascriptInterface
    float getDurationJS();

    @JavascriptInterface
    float getPositionJS();

    @JavascriptInterface
    String getProviderId();

    @JavascriptInterface
    String getQualityLevels();

    @JavascriptInterface
    int getTickInterval();

    /**
     * Returns one string with the buffer, position, duration and provider id, so the page can read
     * them in a single call per tick.
     */
    @JavascriptInterface
    String getWebTickData();

    @JavascriptInterface
    boolean isAudioFile();

    /**
     * A load request carries everything in one call: the link, the playlist item as JSON, the
     * start position, the playback rate, and the precache and ready switches.
     */
    @JavascriptInterface
    void load(String link, String endlistTag, String originalUrl, String playlistItemJson, String releaseId,
              boolean precache, float startPos, boolean ready, float playbackRate);

    @JavascriptInterface
    void mute(boolean state);

    @JavascriptInterface
    void pause();

    @JavascriptInterface
    void play();

    @JavascriptInterface
    void seek(float position);

    @JavascriptInterface
    void setCurrentAudioTrack(int currentAudioTrack);

    @JavascriptInterface
    void setCurrentQuality(int currentQuality);

    @JavascriptInterface
    boolean setFullscreen(boolean state);

    @JavascriptInterface
    void setPlaybackRate(float rate);

    @JavascriptInterface
    void setProviderId(String providerId);

    @JavascriptInterface
    void setSubtitlesTrack(int subtitlesTrack);

    @JavascriptInterface
    void stop();

    @JavascriptInterface
    boolean supports(String mediaSource);
}
