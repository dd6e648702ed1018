package com.longtailvideo.jwplayer.events.listeners;

/**
 * User will be notified ready event using this listener.
 */
public interface ReadyListenerBase extends PlayerListener{
}
