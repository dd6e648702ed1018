package com.longtailvideo.jwplayer.events;

/**
 * Sent right before the current item completes.
 */
public final class BeforeCompleteEvent implements PlayerEvent {
}
