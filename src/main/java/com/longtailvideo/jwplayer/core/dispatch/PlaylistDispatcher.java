/*
 * Routes playlist events: the whole playlist, the current item and playlist completion each have
 * their own listener interface and callback. FilteredDispatcher instances register here for
 * PLAYLIST_ITEM, so each item dispatch also clears their IMA DAI filter flag.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.bridge.events.PlaylistEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.events.PlaylistCompleteEvent;
import com.longtailvideo.jwplayer.events.PlaylistItemEvent;
import com.longtailvideo.jwplayer.events.listeners.PlaylistCompleteListener;
import com.longtailvideo.jwplayer.events.listeners.PlaylistItemListener;
import com.longtailvideo.jwplayer.events.listeners.PlaylistListener;

import java.util.Set;

public final class PlaylistDispatcher extends BaseDispatcher {

    @SuppressWarnings("unchecked")
    @Override
    public void dispatch(Enum type, Set listeners, PlayerEvent event) {
        // The type must be a PlaylistEvent. Any other enum fails this cast.
        PlaylistEvent eventType = (PlaylistEvent) type;

        // A constant without a case is ignored, and a null type throws from the switch.
        switch (eventType) {

            case PLAYLIST:
                // The fully qualified name separates the event class from the PlaylistEvent
                // constants.
                com.longtailvideo.jwplayer.events.PlaylistEvent playlistEvent =
                        (com.longtailvideo.jwplayer.events.PlaylistEvent) event;
                for (Object o : listeners) {
                    PlaylistListener listener = (PlaylistListener) o;
                    listener.onPlaylist(playlistEvent);
                }
                break;
            // FilteredDispatcher subclasses are among these listeners. Their onPlaylistItem resets
            // the flag, so filtering left over from an earlier ad break ends when a new item is
            // dispatched.
            case PLAYLIST_ITEM:
                PlaylistItemEvent playlistItemEvent = (PlaylistItemEvent) event;
                for (Object o : listeners) {
                    PlaylistItemListener listener = (PlaylistItemListener) o;
                    listener.onPlaylistItem(playlistItemEvent);
                }
                break;
            case PLAYLIST_COMPLETE:
                // The cast precedes the loop, so a mismatched event throws even when the set is
                // empty.
                PlaylistCompleteEvent playlistCompleteEvent = (PlaylistCompleteEvent) event;
                for (Object o : listeners) {
                    PlaylistCompleteListener listener = (PlaylistCompleteListener) o;
                    listener.onPlaylistComplete(playlistCompleteEvent);
                }
                break;
        }
    }
}
