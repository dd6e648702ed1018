package com.longtailvideo.jwplayer.events.listeners;

/**
 * Notifies user of CaptionsListEvent.
 */
public interface CaptionsListEventListener extends PlayerListener{

}
