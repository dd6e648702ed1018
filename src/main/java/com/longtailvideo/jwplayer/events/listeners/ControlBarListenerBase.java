package com.longtailvideo.jwplayer.events.listeners;

/**
* Notifies user of ControlBarEvent
*/
public interface ControlBarListenerBase extends PlayerListener {
}
