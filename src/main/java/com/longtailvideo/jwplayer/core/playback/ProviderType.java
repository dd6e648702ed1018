/*
 * These values are the keys under which ProviderRouter stores providers. CAST_PROVIDER marks cast
 * playback.
 */
package com.longtailvideo.jwplayer.core.playback;

@SuppressWarnings("unused")
public enum ProviderType {
    PLAYER_PROVIDER,
    CAST_PROVIDER,
}
