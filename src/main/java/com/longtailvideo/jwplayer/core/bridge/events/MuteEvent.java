/*
 * Wraps the "mute" event as an EventType whose constant carries MuteListener.class; MuteDispatcher
 * casts each given type to this enum and calls onMute for MUTE.
 */
package com.longtailvideo.jwplayer.core.bridge.events;

import com.longtailvideo.jwplayer.events.listeners.MuteListener;

/**
 * This enum has one constant, handled by MuteDispatcher.
 */
public enum MuteEvent implements EventType {
    MUTE("mute", MuteListener.class);

    private String eventName;
    private Class listenerClass;

    private MuteEvent(String name, Class listenerClass) {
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
