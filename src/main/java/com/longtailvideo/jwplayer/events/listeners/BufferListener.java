/*
 * PlayerListener subtype with one callback taking a BufferEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.BufferEvent;

public interface BufferListener extends PlayerListener {
    void onBuffer(BufferEvent event);
}
