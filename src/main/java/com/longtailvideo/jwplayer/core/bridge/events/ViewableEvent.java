/*
 * Wraps the "viewable" event as an EventType; ViewableDispatcher switches on this constant and
 * passes the event to ViewableListener only when it agrees with the last viewability it was told.
 */
package com.longtailvideo.jwplayer.core.bridge.events;

import com.longtailvideo.jwplayer.events.listeners.ViewableListener;

/**
 * This enum has a single constant, so getListenerClass() always returns
 * ViewableListener.class.
 */
public enum ViewableEvent implements EventType {
    VIEWABLE("viewable", ViewableListener.class);

    private String eventName;
    private Class listenerClass;

    private ViewableEvent(String name, Class listenerClass) {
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
