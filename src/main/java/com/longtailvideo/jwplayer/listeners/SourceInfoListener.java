package com.longtailvideo.jwplayer.listeners;

import com.google.android.exoplayer2.r0;

public interface SourceInfoListener {
  /**
   * Delivers the refreshed timeline together with its manifest object.
   */
  void onSourceInfoRefreshed(r0 timeline, Object manifest);
}
