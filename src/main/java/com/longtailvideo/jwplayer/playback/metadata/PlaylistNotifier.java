package com.longtailvideo.jwplayer.playback.metadata;

import androidx.activity.result.d;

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
        // The event is constructed and discarded.
        new PlaylistUpdateEvent(playlist);
        Iterator iterator = listeners.iterator();
        // Throws as soon as any listener is registered
        if (iterator.hasNext())
        {
            // Listeners after the first are never reached.
            d.a(iterator.next());
            throw null;
        }
    }
}
