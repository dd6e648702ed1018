package com.longtailvideo.jwplayer.listeners;

import java.util.List;

/**
 * The PlaylistListener is an event listener for changes to the playlist.
 */
public interface PlaylistListener {
  /**
   * Receives the new playlist as a raw List; the element type is not fixed by this interface.
   */
  void onPlaylistChanged(List playlist);
}
