package com.longtailvideo.jwplayer.core.a.b;

public interface r {
    // event name
    String a();

    // listener type registered for this event
    Class d();
}
