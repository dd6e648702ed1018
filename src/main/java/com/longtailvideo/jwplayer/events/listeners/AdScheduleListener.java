package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.AdScheduleEvent;

/**
 * Receives the ad schedule of the player.
 */
public interface AdScheduleListener extends PlayerListener {
    /**
     * Called with the event that carries the player's ad schedule.
     */
    void onAdSchedule(AdScheduleEvent event);
}
