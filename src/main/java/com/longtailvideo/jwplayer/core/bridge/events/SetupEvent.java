/*
 * Pairs the "ready" and "setupError" event names with ReadyListener and SetupErrorListener. Each
 * constant's private constructor stores the pair once, and getEventName() and getListenerClass()
 * return it, so callers can handle either event through the EventType interface alone.
 */
package com.longtailvideo.jwplayer.core.bridge.events;

import com.longtailvideo.jwplayer.events.listeners.SetupErrorListener;
import com.longtailvideo.jwplayer.events.listeners.ReadyListener;

/**
 * Each constant pairs a setup event name with the listener class returned by getListenerClass().
 */
public enum SetupEvent implements EventType {
    READY("ready", ReadyListener.class),
    SETUP_ERROR("setupError", SetupErrorListener.class);

    private String eventName;
    private Class listenerClass;

    private SetupEvent(String name, Class listenerClass) {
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
