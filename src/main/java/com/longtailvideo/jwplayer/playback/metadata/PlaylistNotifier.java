/*
 * Broadcasts playlist changes by wrapping each list in one PlaylistUpdateEvent and giving that
 * same event to every listener.
 */
package com.longtailvideo.jwplayer.playback.metadata;

import com.longtailvideo.jwplayer.events.PlaylistUpdateEvent;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class PlaylistNotifier {
    public Set listeners;

    public PlaylistNotifier()
    {
        listeners = new CopyOnWriteArraySet();
    }

    public final void notifyPlaylist(List playlist)
    {
        PlaylistUpdateEvent event = new PlaylistUpdateEvent(playlist);
        // Each element is cast to PlaylistUpdateListener, so any other type in the raw set throws
        // ClassCastException; the copy-on-write set iterates a snapshot.
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext())
        {
            ((PlaylistUpdateListener) iterator.next()).onPlaylistUpdate(event);
        }
    }
}
