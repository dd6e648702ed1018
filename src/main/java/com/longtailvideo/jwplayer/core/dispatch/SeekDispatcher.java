package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.d1;
import com.longtailvideo.jwplayer.events.e1;
import com.longtailvideo.jwplayer.events.h0;
import com.longtailvideo.jwplayer.events.j1;
import com.longtailvideo.jwplayer.events.listeners.a1;
import com.longtailvideo.jwplayer.events.listeners.b1;
import com.longtailvideo.jwplayer.events.listeners.u;

import java.util.Set;

public final class p extends f {
    /**
     * The empty n array is passed to the superclass, so this dispatcher declares no extra types of
     * its own.
     */
    public p(l playlistDispatcher, a adEventDispatcher) {
        super(playlistDispatcher, adEventDispatcher, new com.longtailvideo.jwplayer.core.a.b.n[0]);
    }

    @Override
    final void g(Enum type, Set set, h0 playerEvent) {
        // Each case casts the event to its own class, so the event passed in must match the type
        // constant given with it.
        switch ((com.longtailvideo.jwplayer.core.a.b.n) type) {
            case SEEK:
                d1 seekRequestEvent = (d1) playerEvent;
                // Listeners are called in the set's iteration order, and one that throws stops the
                // rest from being called.
                for (u listener : (Set<u>) set) {
                    ((a1) listener).F(seekRequestEvent);
                }
                return;
            case SEEKED:
                e1 seekedEvent = (e1) playerEvent;
                for (u listener : (Set<u>) set) {
                    ((b1) listener).N(seekedEvent);
                }
                return;
            case TIME:
                j1 timeEvent = (j1) playerEvent;
                // The listener d1 here is the one from the listeners package, not the event class
                // d1 imported at the top.
                for (u listener : (Set<u>) set) {
                    ((com.longtailvideo.jwplayer.events.listeners.d1) listener).E(timeEvent);
                }
                return;
            default:
                return;
        }
    }
}
