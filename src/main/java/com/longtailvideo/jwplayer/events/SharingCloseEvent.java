package com.longtailvideo.jwplayer.events;

/**
 * The sharing overlay closed.
 */
public final class SharingCloseEvent implements PlayerEvent {
}
