/*
 * Callback receiving a refreshed ExoPlayer Timeline together with its manifest object.
 */
package com.longtailvideo.jwplayer.listeners;

import com.google.android.exoplayer2.Timeline;

public interface SourceInfoListener {
  void onSourceInfoRefreshed(Timeline timeline, Object manifest);
}
