package com.longtailvideo.jwplayer.core.a.b;

import com.longtailvideo.jwplayer.events.g0;

/**
 * The second argument to super is always null; c holds the index given to the constructor.
 */
public final class g extends g0 {
    public final int c;

    public g(String type, int index) {
        super(type, null);
        this.c = index;
    }
}
