/*
 * PlayerListener subtype with one callback taking a CaptionsListEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.CaptionsListEvent;

public interface CaptionsListListener extends PlayerListener {
    void onCaptionsList(CaptionsListEvent event);
}
