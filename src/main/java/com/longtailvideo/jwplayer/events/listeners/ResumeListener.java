package com.longtailvideo.jwplayer.events.listeners;

/**
 * Notifies user of PlayerState State change to playing.
 */
public interface ResumeListener extends PlayerListener{

}
