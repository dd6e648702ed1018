/*
 * Pairs "levels", "levelsChanged" and "visualQuality" with their listener interfaces.
 * VISUAL_QUALITY is the one constant whose listener, QualityChangeListener, is not named after its
 * event, so the link between them exists only in this enum.
 */
package com.longtailvideo.jwplayer.core.bridge.events;

import com.longtailvideo.jwplayer.events.listeners.QualityChangeListener;
import com.longtailvideo.jwplayer.events.listeners.LevelsChangedListener;
import com.longtailvideo.jwplayer.events.listeners.LevelsListener;

public enum QualityEvent implements EventType {
    LEVELS("levels", LevelsListener.class),
    LEVELS_CHANGED("levelsChanged", LevelsChangedListener.class),
    VISUAL_QUALITY("visualQuality", QualityChangeListener.class);

    private String eventName;
    private Class listenerClass;

    private QualityEvent(String name, Class listenerClass) {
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
