package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.h0;
import com.longtailvideo.jwplayer.events.listeners.s0;
import com.longtailvideo.jwplayer.events.listeners.u;
import com.longtailvideo.jwplayer.events.r0;

import java.util.Set;

public final class s extends h {
    @Override
    final void d(Enum type, Set set, h0 playerEvent) {
        // The cast limits this dispatcher to q types; MUTE is its only case.
        switch ((com.longtailvideo.jwplayer.core.a.b.q) type) {
            case MUTE:
                r0 muteChangeEvent = (r0) playerEvent;
                // Every listener in the set must implement s0, or the loop throws at the first
                // that does not.
                for (u listener : (Set<u>) set) {
                    ((s0) listener).m(muteChangeEvent);
                }
                break;
            default:
                break;
        }
    }
}
