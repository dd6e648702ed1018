package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.g1;
import com.longtailvideo.jwplayer.events.h0;
import com.longtailvideo.jwplayer.events.h1;
import com.longtailvideo.jwplayer.events.i1;
import com.longtailvideo.jwplayer.events.listeners.u;

import java.util.Iterator;
import java.util.Set;

public final class q extends h {
    @Override
    final void d(Enum type, Set set, h0 playerEvent) {
        // Only constants of enum o get past this cast; each case expects the matching event class.
        switch ((com.longtailvideo.jwplayer.core.a.b.o) type) {
            case OPEN:
                i1 viewClickOpenEvent = (i1) playerEvent;
                Iterator<u> openIterator = set.iterator();
                // the first listener is passed to the helper, then dispatch throws
                if (openIterator.hasNext()) {
                    // The first listener reached is passed on and the throw that follows ends
                    // dispatch, so the rest of the set is never reached.
                    androidx.activity.result.d.a((u) openIterator.next());
                    throw null;
                }
                // An empty set skips the throw and the event is dropped without error.
                break;
            case CLICK:
                g1 viewClickedEvent = (g1) playerEvent;
                Iterator<u> clickIterator = set.iterator();
                if (clickIterator.hasNext()) {
                    androidx.activity.result.d.a((u) clickIterator.next());
                    throw null;
                }
                break;
            case CLOSE:
                h1 viewClickCloseEvent = (h1) playerEvent;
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
