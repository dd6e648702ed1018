/*
 * PlayerListener subtype with one callback taking an ErrorEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.ErrorEvent;

public interface ErrorListener extends PlayerListener {
    void onError(ErrorEvent event);
}
