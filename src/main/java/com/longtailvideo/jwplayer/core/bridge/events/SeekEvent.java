/*
 * Defines the seek-start, seek-end and time-update events as EventType constants. SeekDispatcher
 * switches on them and casts the player event to SeekStartEvent, SeekEndEvent or TimeUpdateEvent
 * in turn, so each constant must arrive with the matching event object.
 */
package com.longtailvideo.jwplayer.core.bridge.events;

import com.longtailvideo.jwplayer.events.listeners.SeekListener;
import com.longtailvideo.jwplayer.events.listeners.SeekedListener;
import com.longtailvideo.jwplayer.events.listeners.TimeListener;

/**
 * The constants SEEK, SEEKED and TIME are handled by SeekDispatcher, one listener method each.
 */
public enum SeekEvent implements EventType {
    SEEK("seek", SeekListener.class),
    SEEKED("seeked", SeekedListener.class),
    TIME("time", TimeListener.class);

    private String eventName;
    private Class listenerClass;

    private SeekEvent(String name, Class listenerClass) {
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
