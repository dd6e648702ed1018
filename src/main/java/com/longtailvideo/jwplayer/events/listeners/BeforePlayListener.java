/*
 * PlayerListener subtype with one callback taking a BeforePlayEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.BeforePlayEvent;

public interface BeforePlayListener extends PlayerListener {
    void onBeforePlay(BeforePlayEvent event);

}
