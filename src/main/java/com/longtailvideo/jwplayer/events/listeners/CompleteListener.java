/*
 * PlayerListener subtype with one callback taking a CompleteEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.CompleteEvent;

public interface CompleteListener extends PlayerListener {
    void onComplete(CompleteEvent event);
}
