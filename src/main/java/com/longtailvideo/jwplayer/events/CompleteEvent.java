package com.longtailvideo.jwplayer.events;

/**
 * The current item finished playing.
 */
public final class CompleteEvent implements PlayerEvent {
}
