package com.longtailvideo.jwplayer.core.bridge.events;

import com.longtailvideo.jwplayer.events.ErrorEvent;

/**
 * The second argument to super is always null; index holds the index given to the constructor.
 */
public final class IndexEvent extends ErrorEvent {
    /**
     * Public and final, so readers get the constructor's value directly.
     */
    public final int index;

    public IndexEvent(String type, int index) {
        super(type, null);
        this.index = index;
    }
}
