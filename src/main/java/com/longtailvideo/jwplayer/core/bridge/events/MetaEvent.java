/*
 * Gives the "meta" event an EventType constant that carries MetaListener.class, so code holding
 * only the constant can learn both the event name and the listener interface that receives it.
 */
package com.longtailvideo.jwplayer.core.bridge.events;

import com.longtailvideo.jwplayer.events.listeners.MetaListener;

/**
 * This enum has one constant, so getEventName() always returns "meta".
 */
public enum MetaEvent implements EventType {
    META("meta", MetaListener.class);

    private String eventName;
    private Class listenerClass;

    private MetaEvent(String name, Class listenerClass) {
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
