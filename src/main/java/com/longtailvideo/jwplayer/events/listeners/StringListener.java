/*
 * Standalone single-callback interface taking a String; it does not extend PlayerListener.
 */
package com.longtailvideo.jwplayer.events.listeners;

public interface StringListener {
    void onString(String string);
}
