/*
 * Declares adding a listener for an event type enum constant.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.events.listeners.PlayerListener;

public interface ListenerRegistry {

    boolean addListener(Enum type, PlayerListener listener);
}
