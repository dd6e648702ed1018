/*
 * PlayerListener subtype with a single callback taking a CaptionsChangedEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.CaptionsChangedEvent;

public interface CaptionsChangedListener extends PlayerListener {
    void onCaptionsChanged(CaptionsChangedEvent event);
}
