/*
 * PlayerListener subtype with one callback taking a FirstFrameEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.FirstFrameEvent;

public  interface FirstFrameListener extends PlayerListener {
    void onFirstFrame(FirstFrameEvent event);
}
