package com.longtailvideo.jwplayer.events;

/**
 * Sent right before playback begins.
 */
public final class BeforePlayEvent implements PlayerEvent {
}
