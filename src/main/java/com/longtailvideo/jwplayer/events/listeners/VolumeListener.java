/*
 * PlayerListener subtype that is handed a raw float volume, not an event object.
 */
package com.longtailvideo.jwplayer.events.listeners;

public interface VolumeListener extends PlayerListener {
    void onVolume(float volume);

}
