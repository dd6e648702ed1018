package com.longtailvideo.jwplayer.core.bridge.events;

import com.longtailvideo.jwplayer.events.listeners.FullscreenListener;

/**
 * This enum has a single constant; FullscreenDispatcher handles only FULLSCREEN.
 */
public enum FullscreenEvent implements EventType {
    FULLSCREEN("fullscreen", FullscreenListener.class);

    private String e;
    private Class f;

    private FullscreenEvent(String name, Class listenerClass) {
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
