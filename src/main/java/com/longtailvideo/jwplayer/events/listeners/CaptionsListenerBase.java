package com.longtailvideo.jwplayer.events.listeners;

/**
 * User will be notified using this Listener when Caption is selected.
 */
public interface CaptionsListenerBase extends PlayerListener {

}
