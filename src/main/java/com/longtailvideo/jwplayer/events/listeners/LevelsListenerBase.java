package com.longtailvideo.jwplayer.events.listeners;

/**
 * User will be notified of Levels change using this listener.
 */
public interface LevelsListenerBase extends PlayerListener{
}
