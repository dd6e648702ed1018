package com.longtailvideo.jwplayer.core.bridge.events;

/**
 * Implemented by the event enums, each constant supplying both values below.
 */
public interface EventType {
    // event name
    String getEventName();

    // listener type registered for this event
    Class getListenerClass();
}
