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

    private String e;
    private Class f;

    private SeekEvent(String name, Class listenerClass) {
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
