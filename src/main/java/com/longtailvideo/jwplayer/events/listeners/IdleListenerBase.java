package com.longtailvideo.jwplayer.events.listeners;

/**
 * User will be notified of PlayerState Idle using this listener.
 */
public interface IdleListenerBase extends PlayerListener{
}
