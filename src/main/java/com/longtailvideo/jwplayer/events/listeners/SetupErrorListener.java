/*
 * PlayerListener subtype with one callback taking a SetupErrorEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.SetupErrorEvent;

public interface SetupErrorListener extends PlayerListener {
    void onSetupError(SetupErrorEvent event);

}
