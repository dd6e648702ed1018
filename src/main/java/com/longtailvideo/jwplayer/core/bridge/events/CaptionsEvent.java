/*
 * Pairs the "captionsList" and "captionsChanged" event names with CaptionsListListener and
 * CaptionsChangedListener; the constructor stores each pair and the two getters return it, so one
 * constant yields both the name and the listener type.
 */
package com.longtailvideo.jwplayer.core.bridge.events;

import com.longtailvideo.jwplayer.events.listeners.CaptionsChangedListener;
import com.longtailvideo.jwplayer.events.listeners.CaptionsListListener;

public enum CaptionsEvent implements EventType {
    CAPTIONS_LIST("captionsList", CaptionsListListener.class),
    CAPTIONS_CHANGED("captionsChanged", CaptionsChangedListener.class);

    private String eventName;
    private Class listenerClass;

    private CaptionsEvent(String name, Class listenerClass) {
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
