/*
 * PlayerListener subtype with one callback taking a BufferChangeEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.BufferChangeEvent;

public interface BufferChangeListener extends PlayerListener {
    void onBufferChange(BufferChangeEvent event);
}
