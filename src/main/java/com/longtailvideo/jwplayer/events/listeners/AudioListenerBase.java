package com.longtailvideo.jwplayer.events.listeners;

/**
 * User will be notified of Audio media events using this listener.
 */
public interface AudioListenerBase extends PlayerListener{
}
