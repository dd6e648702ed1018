package com.longtailvideo.jwplayer.listeners;

import com.google.android.exoplayer2.g0;

public interface TimelineListener {
  /**
   * Called with the new timeline whenever the player's timeline changes.
   */
  void onTimelineChanged(g0 timeline);
}
