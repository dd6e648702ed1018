/*
 * PlayerListener subtype with a single callback taking a QualityChangeEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.QualityChangeEvent;

public interface QualityChangeListener extends PlayerListener {
    void onQualityChange(QualityChangeEvent event);
}
