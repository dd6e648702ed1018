package com.longtailvideo.jwplayer.events;

/**
 * The whole playlist finished playing.
 */
public final class PlaylistCompleteEvent implements PlayerEvent {
}
