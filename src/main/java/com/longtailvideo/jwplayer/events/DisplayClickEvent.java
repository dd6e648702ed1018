package com.longtailvideo.jwplayer.events;

/**
 * A click on the player display.
 */
public final class DisplayClickEvent implements PlayerEvent {
}
