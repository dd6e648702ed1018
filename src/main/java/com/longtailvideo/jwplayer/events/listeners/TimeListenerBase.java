package com.longtailvideo.jwplayer.events.listeners;

/**
 * User will be notified of TimeEVent.
 */
public interface TimeListenerBase extends PlayerListener{

}
