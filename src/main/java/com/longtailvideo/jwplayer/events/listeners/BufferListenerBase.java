package com.longtailvideo.jwplayer.events.listeners;

/**
 * Notifies user of a Buffer Event.
 */
public interface BufferListenerBase extends PlayerListener{

}
