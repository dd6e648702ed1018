package com.longtailvideo.jwplayer.player;

import com.google.android.exoplayer2.EnginePlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.listeners.PlayerLoadListener;

/**
 * Holds the media player of the current source: load creates an engine player and its media
 * player for the source, reports the media player to the load listener and then prepares the
 * source, so the listener hears every state of it.
 */
public final class PlayerHost {
    private PlayerLoadListener loadListener;
    private HlsPlayer mediaPlayer;

    public void setLoadListener(PlayerLoadListener listener) {
        loadListener = listener;
    }

    public void removeLoadListener(PlayerLoadListener listener) {
        // Only the listener currently set is cleared; any other argument leaves it.
        if (loadListener == listener) {
            loadListener = null;
        }
    }

    /**
     * @param startPositionMs start position, -1 to start at the default position
     * @param resetPosition   whether the position is reset, which it always is: each load starts a
     *                        new engine player
     * @param type            content type: 0 DASH, 2 HLS, 3 other
     * @param sourceExtras    extra source information (the endlist tag), which the engine does not use
     */
    public void load(String url, boolean playWhenReady, long startPositionMs, boolean resetPosition, int type, String sourceExtras, float playbackRate) {
        // Releases the old engine first, without stopping it, so its listeners hear no idle state.
        release(false);
        EnginePlayer engine = new EnginePlayer();
        mediaPlayer = new HlsPlayer(engine);
        engine.setPlaybackParameters(new PlaybackParameters(playbackRate));
        engine.setPlayWhenReady(playWhenReady);
        if (loadListener != null) {
            // Told before the seek and prepare, so it can register listeners before the engine
            // reports anything.
            loadListener.onPlayerLoaded(mediaPlayer);
        }
        // -1 skips the seek and starts at the engine's default position.
        if (startPositionMs != -1) {
            engine.seekTo(startPositionMs);
        }
        engine.prepare(url, type);
    }

    /**
     * Releases the current media player.
     *
     * @param reset whether the player is stopped first, which its listeners hear as the idle state
     */
    public void release(boolean reset) {
        if (mediaPlayer != null) {
            if (reset) {
                mediaPlayer.stop();
            }
            mediaPlayer.exoPlayer.release();
            // Cleared so a second release or updateConfig does nothing.
            mediaPlayer = null;
        }
    }

    /**
     * Applies the config's mute state to the current media player.
     */
    public void updateConfig(PlayerConfig config) {
        if (mediaPlayer != null) {
            // With no player nothing is kept, and load does not apply the mute state.
            mediaPlayer.setVolume(config.isMuted() ? 0 : 1);
        }
    }
}
