/*
 * Callback receiving ExoPlayer Metadata objects from the media being played.
 */
package com.longtailvideo.jwplayer.listeners;

public interface MetadataListener {
  void onMetadata(com.google.android.exoplayer2.metadata.Metadata metadata);
}
