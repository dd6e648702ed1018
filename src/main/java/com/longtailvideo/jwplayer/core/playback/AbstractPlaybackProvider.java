package com.longtailvideo.jwplayer.core.playback;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlayerHost;

import java.util.Locale;

/**
 * Base of the providers the web player drives through ProviderRouter. It keeps the provider id,
 * the config, the player core that reports go to, and the source of the last load; the web player's
 * second-based getters are worked out from the millisecond ones a provider implements.
 */
public abstract class AbstractPlaybackProvider {
    // Media types handed to the engine with the url: 0 DASH, 2 HLS, 3 anything else.
    private static final int TYPE_DASH = 0;
    private static final int TYPE_HLS = 2;
    private static final int TYPE_OTHER = 3;

    protected PlayerHost playerCore;
    protected PlayerConfig playerConfig;
    protected String mediaUrl;
    /**
     * Starts as TYPE_OTHER and is set again by every load() call.
     */
    protected int mediaType = TYPE_OTHER;
    // extra source information handed to the engine with the url: the endlist tag of the load
    protected String sourceExtras;
    // true when the source is loaded only on the first play
    protected boolean lazyLoad;
    /**
     * Null until setProviderId is called.
     */
    private String providerId;

    public AbstractPlaybackProvider(PlayerConfig config) {
        this.playerConfig = config;
    }

    public final void setPlayerHost(PlayerHost playerHost) {
        this.playerCore = playerHost;
    }

    public final void setConfig(PlayerConfig config) {
        // Final, but delegates to the overridable updateConfig, so subclasses react to config
        // changes there.
        updateConfig(config);
    }

    public void updateConfig(PlayerConfig config) {
        this.playerConfig = config;
    }

    public abstract long getDuration();

    public abstract long getCurrentPosition();

    public abstract long getPosition();

    public abstract int getBufferPercentage();

    public abstract boolean isAudioFile();

    public abstract void mute(boolean state);

    public abstract void pause();

    public abstract void play();

    public abstract void seek(float position);

    public abstract void setCurrentAudioTrack(int index);

    public abstract void setCurrentQuality(int index);

    public abstract boolean setFullscreen(boolean state);

    public abstract void setPlaybackRate(float rate);

    public abstract void setSubtitlesTrack(int index);

    public abstract void stop();

    /**
     * mediaUrl, sourceExtras, lazyLoad and mediaType are set only here, so an override that skips
     * super leaves them stale.
     */
    public void load(String link, String endlistTag, String originalUrl, String playlistItemJson, String releaseId, boolean precache, float startPos, boolean ready, float playbackRate) {
        this.mediaUrl = link;
        this.sourceExtras = endlistTag;
        this.lazyLoad = !precache;
        // A null link becomes "", which falls through to TYPE_OTHER; Locale.US keeps lowercasing
        // the same on every device locale.
        String path = link == null ? "" : link.toLowerCase(Locale.US);
        // Substring match checked first, so ".m3u8" anywhere wins over ".mpd": "a.mpd?x=b.m3u8"
        // gives TYPE_HLS.
        if (path.contains(".m3u8")) {
            mediaType = TYPE_HLS;
        } else if (path.contains(".mpd")) {
            mediaType = TYPE_DASH;
        } else {
            mediaType = TYPE_OTHER;
        }
    }

    public String getAudioTracks() {
        // Defaults here return null and -1; subclasses override them to report tracks.
        return null;
    }

    public int getCurrentAudioTrack() {
        return -1;
    }

    public String getQualityLevels() {
        return null;
    }

    public final float getCurrentPositionJS() {
        // Float division: 1500 ms gives 1.5 seconds, where integer division would give 1.
        return getCurrentPosition() / 1000f;
    }

    public final float getDurationJS() {
        return getDuration() / 1000f;
    }

    public final float getPositionJS() {
        return getPosition() / 1000f;
    }

    public final String getProviderId() {
        return providerId;
    }

    public final void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public int getTickInterval() {
        return 100;
    }

    /**
     * Accepts every source by default; subclasses override to narrow it.
     */
    public boolean supports(String mediaSource) {
        return true;
    }
}
