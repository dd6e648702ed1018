package com.longtailvideo.jwplayer.core.bridge.events;

import com.longtailvideo.jwplayer.events.listeners.ControlBarVisibilityListener;
import com.longtailvideo.jwplayer.events.listeners.ControlsListener;
import com.longtailvideo.jwplayer.events.listeners.DisplayClickListener;

/**
 * Each constant pairs a control event name with its listener interface, returned by
 * getEventName() and getListenerClass().
 */
public enum ControlsEvent implements EventType {
    CONTROLS("controls", ControlsListener.class),
    DISPLAY_CLICK("displayClick", DisplayClickListener.class),
    CONTROLBAR_VISIBILITY("controlbarVisibility", ControlBarVisibilityListener.class);

    private String e;
    private Class f;

    private ControlsEvent(String name, Class listenerClass) {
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
