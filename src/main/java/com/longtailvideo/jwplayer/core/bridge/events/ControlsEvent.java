/*
 * Describes three control-related events, "controls", "displayClick" and "controlbarVisibility",
 * as EventType constants, each holding the name and listener interface given to its private
 * constructor.
 */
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
    /**
     * The name is spelled "controlbarVisibility" with a lowercase b while the listener is
     * ControlBarVisibilityListener; a lookup by name must use the string exactly as written here.
     */
    CONTROLBAR_VISIBILITY("controlbarVisibility", ControlBarVisibilityListener.class);

    private String eventName;
    private Class listenerClass;

    private ControlsEvent(String name, Class listenerClass) {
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
