/*
 * Implements the provider interface by forwarding each call to whichever registered provider
 * matches the current providerType. Callers switch playback, for example between local and cast,
 * by assigning the public providerType field. The delegating methods then reach the new provider
 * without any other change. configureProviders and bindPlayer apply to every provider registered
 * at that moment.
 */
package com.longtailvideo.jwplayer.core.playback;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlayerHost;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Routes playback requests to the provider of the current provider type.
 */
public final class ProviderRouter implements ProviderInterface {

    /**
     * Maps a ProviderType to its AbstractPlaybackProvider, holding at most one provider per type.
     */
    private final Map providers;
    /**
     * Public and mutable. Every delegating call reads it again, so a change takes effect on the
     * next call.
     */
    public ProviderType providerType;

    public ProviderRouter(ProviderType providerType) {
        this.providerType = providerType;
        providers = new HashMap();
    }

    /**
     * HashMap.get returns null for an unregistered type, so a provider must be registered for
     * providerType before any delegating method is called.
     */
    private AbstractPlaybackProvider getActiveProvider() {
        return getProvider(providerType);
    }

    public final AbstractPlaybackProvider getProvider(ProviderType providerType) {
        return (AbstractPlaybackProvider) providers.get(providerType);
    }

    /**
     * Only providers registered before this call receive the config. A provider registered later
     * must be configured separately.
     */
    public final void configureProviders(PlayerConfig config) {
        for (AbstractPlaybackProvider next : (Collection<AbstractPlaybackProvider>) providers.values()) {
            next.setConfig(config);
        }
    }

    /**
     * Registering a type that is already present replaces the earlier provider.
     */
    public final void registerProvider(ProviderType providerType, AbstractPlaybackProvider playbackProvider) {
        providers.put(providerType, playbackProvider);
    }

    /**
     * Like configureProviders, this reaches only the providers already in the map.
     */
    public final void bindPlayer(PlayerHost player) {
        for (AbstractPlaybackProvider next : (Collection<AbstractPlaybackProvider>) providers.values()) {
            next.setPlayerHost(player);
        }
    }

    public final boolean isCastProvider() {
        return providerType == ProviderType.CAST_PROVIDER;
    }

    @Override
    public final String getAudioTracks() {
        return getActiveProvider().getAudioTracks();
    }

    @Override
    public final int getBufferPercentage() {
        return getActiveProvider().getBufferPercentage();
    }

    @Override
    public final int getCurrentAudioTrack() {
        return getActiveProvider().getCurrentAudioTrack();
    }

    @Override
    public final float getCurrentPositionJS() {
        return getActiveProvider().getCurrentPositionJS();
    }

    @Override
    public final float getDurationJS() {
        return getActiveProvider().getDurationJS();
    }

    @Override
    public final float getPositionJS() {
        return getActiveProvider().getPositionJS();
    }

    @Override
    public final String getProviderId() {
        return getActiveProvider().getProviderId();
    }

    @Override
    public final String getQualityLevels() {
        return getActiveProvider().getQualityLevels();
    }

    @Override
    public final int getTickInterval() {
        return getActiveProvider().getTickInterval();
    }

    /**
     * Builds the JSON from the router's own getters, so every value comes from the active
     * provider.
     */
    @Override
    public final String getWebTickData() {
        StringBuilder webTickData = new StringBuilder();
        // For example, the output is
        // {"bufferPercent":50,"position":12.5,"currentTime":12.5,"duration":60.0,"providerId":"p"}.
        // Floats are appended with Java formatting, and providerId is inserted between quotes as
        // is.
        webTickData.append("{\"bufferPercent\":")
                .append(getBufferPercentage())
                .append(",\"position\":")
                .append(getPositionJS())
                .append(",\"currentTime\":")
                .append(getCurrentPositionJS())
                .append(",\"duration\":")
                .append(getDurationJS())
                .append(",\"providerId\":\"")
                .append(getProviderId())
                .append("\"")
                .append("}");
        return webTickData.toString();
    }

    @Override
    public final boolean isAudioFile() {
        return getActiveProvider().isAudioFile();
    }

    @Override
    public final void load(String link, String endlistTag, String originalUrl, String playlistItemJson, String releaseId,
                           boolean precache, float startPos, boolean ready, float playbackRate) {
        getActiveProvider().load(link, endlistTag, originalUrl, playlistItemJson, releaseId, precache, startPos, ready, playbackRate);
    }

    @Override
    public final void mute(boolean state) {
        getActiveProvider().mute(state);
    }

    @Override
    public final void pause() {
        getActiveProvider().pause();
    }

    @Override
    public final void play() {
        getActiveProvider().play();
    }

    @Override
    public final void seek(float position) {
        getActiveProvider().seek(position);
    }

    @Override
    public final void setCurrentAudioTrack(int currentAudioTrack) {
        getActiveProvider().setCurrentAudioTrack(currentAudioTrack);
    }

    @Override
    public final void setCurrentQuality(int currentQuality) {
        getActiveProvider().setCurrentQuality(currentQuality);
    }

    @Override
    public final boolean setFullscreen(boolean state) {
        return getActiveProvider().setFullscreen(state);
    }

    @Override
    public final void setPlaybackRate(float rate) {
        getActiveProvider().setPlaybackRate(rate);
    }

    @Override
    public final void setProviderId(String providerId) {
        getActiveProvider().setProviderId(providerId);
    }

    @Override
    public final void setSubtitlesTrack(int subtitlesTrack) {
        getActiveProvider().setSubtitlesTrack(subtitlesTrack);
    }

    @Override
    public final void stop() {
        getActiveProvider().stop();
    }

    @Override
    public final boolean supports(String mediaSource) {
        return getActiveProvider().supports(mediaSource);
    }
}
