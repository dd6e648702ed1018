package com.longtailvideo.jwplayer.core.bridge.events;

import com.longtailvideo.jwplayer.events.listeners.SharingOpenListener;
import com.longtailvideo.jwplayer.events.listeners.SharingClickListener;
import com.longtailvideo.jwplayer.events.listeners.SharingCloseListener;

/**
 * The names "open" and "close" are shared with ViewStateEvent, so the enum type is needed to tell them
 * apart.
 */
public enum ViewClickEvent implements EventType {
    /**
     * OPEN and CLOSE here map to the Sharing listeners, while ViewStateEvent's constants of the
     * same names map to Related ones.
     */
    OPEN("open", SharingOpenListener.class),
    CLOSE("close", SharingCloseListener.class),
    /**
     * CLICK has no counterpart of the same name in ViewStateEvent.
     */
    CLICK("click", SharingClickListener.class);

    private String eventName;
    private Class listenerClass;

    private ViewClickEvent(String name, Class listenerClass) {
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
