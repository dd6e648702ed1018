/*
 * Hands buffer change events to every BufferChangeListener in the given set, using a single switch
 * case for BUFFER_CHANGE.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.bridge.events.BufferEvent;
import com.longtailvideo.jwplayer.events.BufferChangeEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.events.listeners.BufferChangeListener;

import java.util.Set;

public final class BufferChangeDispatcher extends BaseDispatcher {

    @SuppressWarnings("unchecked")
    @Override
    public void dispatch(Enum type, Set listeners, PlayerEvent event) {
        // BufferEvent here is the bridge enum, not an event class. Any other constant of it falls
        // past the switch and notifies nobody, and a null type throws.
        BufferEvent eventType = (BufferEvent) type;
        switch (eventType) {
            case BUFFER_CHANGE:
                BufferChangeEvent bufferChangeEvent = (BufferChangeEvent) event;
                for (Object o : listeners) {
                    BufferChangeListener listener = (BufferChangeListener) o;
                    listener.onBufferChange(bufferChangeEvent);
                }
                break;
        }
    }
}
