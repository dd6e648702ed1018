/*
 * PlayerListener subtype with one callback taking a MetaEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.MetaEvent;

public interface MetaListener extends PlayerListener {
    void onMeta(MetaEvent event);
}
