/*
 * Delivers seek-start, seek-end and time-update events to listeners. dispatchFiltered overrides
 * the FilteredDispatcher method: it casts the type to SeekEvent, casts the player event to the
 * class that matches the constant and calls one listener method on every member of the given set.
 * The constructor hands the playlist and ad dispatchers to the superclass together with an empty
 * SeekEvent array.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.bridge.events.SeekEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.events.SeekEndEvent;
import com.longtailvideo.jwplayer.events.SeekStartEvent;
import com.longtailvideo.jwplayer.events.TimeUpdateEvent;
import com.longtailvideo.jwplayer.events.listeners.PlayerListener;
import com.longtailvideo.jwplayer.events.listeners.SeekListener;
import com.longtailvideo.jwplayer.events.listeners.SeekedListener;
import com.longtailvideo.jwplayer.events.listeners.TimeListener;

import java.util.Set;

public final class SeekDispatcher extends FilteredDispatcher {
    /**
     * The empty SeekEvent array is passed to the superclass, so this dispatcher declares no extra
     * types of its own.
     */
    public SeekDispatcher(PlaylistDispatcher playlistDispatcher, AdEventDispatcher adEventDispatcher) {
        super(playlistDispatcher, adEventDispatcher, new SeekEvent[0]);
    }

    @Override
    final void dispatchFiltered(Enum type, Set set, PlayerEvent playerEvent) {
        // A null type throws NullPointerException at this switch and a non-SeekEvent type throws
        // ClassCastException, in both cases before any listener is called.
        switch ((SeekEvent) type) {
            case SEEK:
                SeekStartEvent seekRequestEvent = (SeekStartEvent) playerEvent;
                // If a member does not implement SeekListener, the cast throws there, after the
                // members earlier in the set's iteration order have already been notified.
                for (PlayerListener listener : (Set<PlayerListener>) set) {
                    ((SeekListener) listener).onSeekStart(seekRequestEvent);
                }
                return;
            case SEEKED:
                SeekEndEvent seekedEvent = (SeekEndEvent) playerEvent;
                for (PlayerListener listener : (Set<PlayerListener>) set) {
                    ((SeekedListener) listener).onSeekEnd(seekedEvent);
                }
                return;
            case TIME:
                TimeUpdateEvent timeEvent = (TimeUpdateEvent) playerEvent;
                for (PlayerListener listener : (Set<PlayerListener>) set) {
                    ((TimeListener) listener).onTimeUpdate(timeEvent);
                }
                return;
            default:
                return;
        }
    }
}
