package com.longtailvideo.jwplayer.events.listeners;

/**
 * User will be notified of a Seek using this listener.
 */
public interface SeekListenerBase extends PlayerListener {
 }
