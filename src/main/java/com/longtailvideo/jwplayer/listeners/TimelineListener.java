package com.longtailvideo.jwplayer.listeners;

import com.google.android.exoplayer2.PlaybackParameters;

public interface TimelineListener {
  /**
   * Called with the new playback parameters whenever the player's parameters change.
   */
  void onPlaybackParametersChanged(PlaybackParameters params);
}
