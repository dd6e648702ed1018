/*
 * Wraps the "fullscreen" event as an EventType: its constant stores the name and
 * FullscreenListener.class, and FullscreenDispatcher switches on this enum to call onFullscreen on
 * each listener in the set it is given.
 */
package com.longtailvideo.jwplayer.core.bridge.events;

import com.longtailvideo.jwplayer.events.listeners.FullscreenListener;

/**
 * This enum has a single constant; FullscreenDispatcher handles only FULLSCREEN.
 */
public enum FullscreenEvent implements EventType {
    FULLSCREEN("fullscreen", FullscreenListener.class);

    private String eventName;
    private Class listenerClass;

    private FullscreenEvent(String name, Class listenerClass) {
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
