package com.longtailvideo.jwplayer.core.bridge.events;

import com.longtailvideo.jwplayer.events.listeners.SetupErrorListener;
import com.longtailvideo.jwplayer.events.listeners.ReadyListener;

/**
 * Each constant pairs a setup event name with the listener class returned by getListenerClass().
 */
public enum SetupEvent implements EventType {
    READY("ready", ReadyListener.class),
    SETUP_ERROR("setupError", SetupErrorListener.class);

    private String e;
    private Class f;

    private SetupEvent(String name, Class listenerClass) {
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
