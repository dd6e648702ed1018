package com.longtailvideo.jwplayer.core.bridge.events;

import com.longtailvideo.jwplayer.events.listeners.ViewableListener;

/**
 * This enum has a single constant, so getListenerClass() always returns
 * ViewableListener.class.
 */
public enum ViewableEvent implements EventType {
    VIEWABLE("viewable", ViewableListener.class);

    private String e;
    private Class f;

    private ViewableEvent(String name, Class listenerClass) {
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
