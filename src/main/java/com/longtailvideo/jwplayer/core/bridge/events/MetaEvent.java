package com.longtailvideo.jwplayer.core.bridge.events;

import com.longtailvideo.jwplayer.events.listeners.MetaListener;

/**
 * This enum has one constant, so getEventName() always returns "meta".
 */
public enum MetaEvent implements EventType {
    META("meta", MetaListener.class);

    private String e;
    private Class f;

    private MetaEvent(String name, Class listenerClass) {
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
