package com.longtailvideo.jwplayer.core.bridge.events;

import com.longtailvideo.jwplayer.events.listeners.BufferChangeListener;

/**
 * This enum has a single constant, so getListenerClass() always returns
 * BufferChangeListener.class.
 */
public enum BufferEvent implements EventType {
    BUFFER_CHANGE("bufferChange", BufferChangeListener.class);

    private String e;
    private Class f;

    private BufferEvent(String name, Class listenerClass) {
        this.e = name;
        this.f = listenerClass;
    }

    @Override
    public final String getEventName() {
        return this.e;
    }

    @Override
    public final Class getListenerClass() {
        return this.f;
    }
}
