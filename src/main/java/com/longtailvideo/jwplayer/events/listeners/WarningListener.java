/*
 * Callback interface through which a listener receives player warnings as WarningEvent objects.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.WarningEvent;

/**
 * Receives player warnings.
 */
public interface WarningListener extends PlayerListener {
    void onWarning(WarningEvent event);
}
