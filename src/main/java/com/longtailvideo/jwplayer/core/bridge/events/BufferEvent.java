/*
 * Gives the "bufferChange" event its EventType form: the one constant stores its name and listener
 * class in the constructor, and getEventName() and getListenerClass() return those stored values.
 */
package com.longtailvideo.jwplayer.core.bridge.events;

import com.longtailvideo.jwplayer.events.listeners.BufferChangeListener;

/**
 * This enum has a single constant, so getListenerClass() always returns
 * BufferChangeListener.class.
 */
public enum BufferEvent implements EventType {
    BUFFER_CHANGE("bufferChange", BufferChangeListener.class);

    private String eventName;
    private Class listenerClass;

    private BufferEvent(String name, Class listenerClass) {
        this.eventName = name;
        this.listenerClass = listenerClass;
    }

    @Override
    public final String getEventName() {
        return this.eventName;
    }

    @Override
    public final Class getListenerClass() {
        return this.listenerClass;
    }
}
