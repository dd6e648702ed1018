/*
 * Declares no methods, only a nested empty Marker interface.
 */
package com.longtailvideo.jwplayer.events.listeners;

public interface ListenerHolder {
    interface Marker {}
}
