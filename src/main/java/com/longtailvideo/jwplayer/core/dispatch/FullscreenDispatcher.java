package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.h0;
import com.longtailvideo.jwplayer.events.l0;
import com.longtailvideo.jwplayer.events.listeners.n0;
import com.longtailvideo.jwplayer.events.listeners.u;

import java.util.Set;

public final class o extends h {
    @Override
    final void d(Enum type, Set set, h0 playerEvent) {
        // Types other than m constants fail on this cast, so only the FULLSCREEN event is handled
        // here.
        switch ((com.longtailvideo.jwplayer.core.a.b.m) type) {
            case FULLSCREEN:
                l0 fullscreenChangeEvent = (l0) playerEvent;
                // Every listener must implement n0, or the cast throws ClassCastException partway
                // through the set.
                for (u listener : (Set<u>) set) {
                    ((n0) listener).x(fullscreenChangeEvent);
                }
                break;
            default:
                break;
        }
    }
}
