/*
 * Pairs "open", "close" and "play" with the related-content listeners. All three names also appear
 * elsewhere, "open" and "close" in ViewClickEvent and "play" in PlayerStateEvent, so a name alone
 * is ambiguous and ViewStateDispatcher works from the enum type instead.
 */
package com.longtailvideo.jwplayer.core.bridge.events;

import com.longtailvideo.jwplayer.events.listeners.RelatedCloseListener;
import com.longtailvideo.jwplayer.events.listeners.RelatedOpenListener;
import com.longtailvideo.jwplayer.events.listeners.RelatedPlayListener;

public enum ViewStateEvent implements EventType {
    OPEN("open", RelatedOpenListener.class),
    CLOSE("close", RelatedCloseListener.class),
    PLAY("play", RelatedPlayListener.class);

    private String eventName;
    private Class listenerClass;

    private ViewStateEvent(String name, Class listenerClass) {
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
