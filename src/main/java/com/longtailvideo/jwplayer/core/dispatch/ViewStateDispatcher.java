package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.a1;
import com.longtailvideo.jwplayer.events.b1;
import com.longtailvideo.jwplayer.events.c1;
import com.longtailvideo.jwplayer.events.h0;
import com.longtailvideo.jwplayer.events.listeners.u;

import java.util.Iterator;
import java.util.Set;

public final class n extends h {
    @Override
    final void d(Enum type, Set set, h0 playerEvent) {
        // The cast assumes every type routed here is a constant of the enum l; any other enum
        // throws ClassCastException before any listener runs.
        switch ((com.longtailvideo.jwplayer.core.a.b.l) type) {
            case OPEN:
                b1 viewStateOpenEvent = (b1) playerEvent;
                Iterator<u> openIterator = set.iterator();
                // the first listener is passed to the helper, then dispatch throws
                if (openIterator.hasNext()) {
                    // Only the first listener reached by the iterator is passed on, and the throw
                    // that follows ends dispatch, so with a non-empty set no later listener is
                    // reached.
                    androidx.activity.result.d.a((u) openIterator.next());
                    throw null;
                }
                // With an empty set the case falls through to break and the event is dropped
                // without error.
                break;
            case PLAY:
                c1 viewStatePlayEvent = (c1) playerEvent;
                Iterator<u> playIterator = set.iterator();
                if (playIterator.hasNext()) {
                    androidx.activity.result.d.a((u) playIterator.next());
                    throw null;
                }
                break;
            case CLOSE:
                a1 viewStateCloseEvent = (a1) playerEvent;
                Iterator<u> closeIterator = set.iterator();
                if (closeIterator.hasNext()) {
                    androidx.activity.result.d.a((u) closeIterator.next());
                    throw null;
                }
                break;
            default:
                break;
        }
    }
}
