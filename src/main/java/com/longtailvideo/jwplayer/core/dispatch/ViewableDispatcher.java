package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.h0;
import com.longtailvideo.jwplayer.events.k1;
import com.longtailvideo.jwplayer.events.listeners.u;

import java.util.Iterator;
import java.util.Set;

public final class r extends h implements com.longtailvideo.jwplayer.player.j.b {
    private Boolean b = null;

    @Override
    public final void b(boolean viewable) {
        this.b = Boolean.valueOf(viewable);
    }

    @Override
    final void d(Enum type, Set set, h0 playerEvent) {
        switch ((com.longtailvideo.jwplayer.core.a.b.p) type) {
            case VIEWABLE:
                k1 viewableChangeEvent = (k1) playerEvent;
                // only dispatched when the event matches the last reported viewability
                if (this.b != null && viewableChangeEvent.a() == this.b.booleanValue()) {
                    Iterator<u> iterator = set.iterator();
                    // the first listener is passed to the helper, then dispatch throws
                    if (iterator.hasNext()) {
                        androidx.activity.result.d.a((u) iterator.next());
                        throw null;
                    }
                }
                break;
            default:
                break;
        }
    }
}
