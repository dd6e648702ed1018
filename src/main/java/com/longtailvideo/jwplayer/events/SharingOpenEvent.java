package com.longtailvideo.jwplayer.events;

/**
 * The sharing overlay opened.
 */
public final class SharingOpenEvent implements PlayerEvent {
}
