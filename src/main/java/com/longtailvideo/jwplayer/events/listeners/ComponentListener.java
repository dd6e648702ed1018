/*
 * Empty PlayerListener subtype that declares no methods of its own.
 */
package com.longtailvideo.jwplayer.events.listeners;

public interface ComponentListener extends PlayerListener {
}
