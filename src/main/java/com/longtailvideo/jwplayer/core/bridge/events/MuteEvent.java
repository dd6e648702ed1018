package com.longtailvideo.jwplayer.core.bridge.events;

import com.longtailvideo.jwplayer.events.listeners.MuteListener;

/**
 * This enum has one constant, handled by MuteDispatcher.
 */
public enum MuteEvent implements EventType {
    MUTE("mute", MuteListener.class);

    private String e;
    private Class f;

    private MuteEvent(String name, Class listenerClass) {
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
