/*
 * Converts playlist events. Every item from the web player passes through
 * UrlInterceptor.restorePlaylistUrls before the event is built, so listeners get items whose URLs
 * have been restored.
 */
package com.longtailvideo.jwplayer.core.bridge;

import com.longtailvideo.jwplayer.core.bridge.events.PlaylistEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.events.PlaylistCompleteEvent;
import com.longtailvideo.jwplayer.events.PlaylistItemEvent;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.util.UrlInterceptor;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlaylistEventParser implements EventParser {
    @Override
    public final PlayerEvent parse(Enum eventType, JSONObject eventObject) throws JSONException {
        PlayerEvent event = null;
        switch ((PlaylistEvent) eventType) {
            case PLAYLIST:
                List<PlaylistItem> playlist = PlaylistItem.parsePlaylist(eventObject);
                // Every parsed entry goes through restorePlaylistUrls before the list is placed in
                // the event.
                for (PlaylistItem entry : playlist) {
                    UrlInterceptor.restorePlaylistUrls(entry);
                }
                event = new com.longtailvideo.jwplayer.events.PlaylistEvent(playlist);
                break;
            case PLAYLIST_ITEM:
                // Both index and item are required, and a missing key throws JSONException.
                int itemIndex = eventObject.getInt("index");
                PlaylistItem playlistItem = PlaylistItem.fromJson(eventObject.getJSONObject("item"));
                UrlInterceptor.restorePlaylistUrls(playlistItem);
                event = new PlaylistItemEvent(itemIndex, playlistItem);
                break;
            case PLAYLIST_COMPLETE:
                // PLAYLIST_COMPLETE carries no payload data.
                event = new PlaylistCompleteEvent();
                break;
        }
        return event;
    }
}
