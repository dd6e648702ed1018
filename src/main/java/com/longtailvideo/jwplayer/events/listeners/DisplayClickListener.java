/*
 * PlayerListener subtype with one callback taking a DisplayClickEvent.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.DisplayClickEvent;

public interface DisplayClickListener extends PlayerListener {
    void onDisplayClick(DisplayClickEvent event);

}
