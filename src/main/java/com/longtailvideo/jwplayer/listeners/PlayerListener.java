/*
 * Callbacks for playback state changes, the first rendered frame, video size changes and errors.
 */
package com.longtailvideo.jwplayer.listeners;

public interface PlayerListener {
  void onStateChanged(boolean playWhenReady, int playbackState);
  void onFirstFrame();
  void onVideoSizeChanged(int width, int height, int rotationDegrees, float pixelWidthHeightRatio);
  void onError(Exception e);
}
