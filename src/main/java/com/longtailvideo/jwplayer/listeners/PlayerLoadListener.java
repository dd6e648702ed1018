/*
 * Callback notified with the MediaPlayer once the player has loaded.
 */
package com.longtailvideo.jwplayer.listeners;

import com.longtailvideo.jwplayer.player.MediaPlayer;

public interface PlayerLoadListener {
  void onPlayerLoaded(MediaPlayer mediaPlayer);
}
