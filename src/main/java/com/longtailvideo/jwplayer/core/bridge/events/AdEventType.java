package com.longtailvideo.jwplayer.core.a.b;

import com.longtailvideo.jwplayer.events.listeners.s;
import com.longtailvideo.jwplayer.events.listeners.t;

/**
 * Each constant pairs the event name returned by a() with the listener interface returned by d().
 * Names must stay unique within this enum.
 */
public enum a implements r {
    AD_BREAK_START("adBreakStart", com.longtailvideo.jwplayer.events.listeners.c.class),
    AD_BREAK_END("adBreakEnd", com.longtailvideo.jwplayer.events.listeners.a.class),
    AD_BREAK_IGNORED("adBreakIgnored", com.longtailvideo.jwplayer.events.listeners.b.class),
    AD_CLICK("adClick", com.longtailvideo.jwplayer.events.listeners.d.class),
    AD_COMPANIONS("adCompanions", com.longtailvideo.jwplayer.events.listeners.e.class),
    AD_COMPLETE("adComplete", com.longtailvideo.jwplayer.events.listeners.f.class),
    AD_ERROR("adError", com.longtailvideo.jwplayer.events.listeners.g.class),
    /**
     * AD_WARNING points to listener r, so the listener classes here do not follow the order of the
     * constants.
     */
    AD_WARNING("adWarning", com.longtailvideo.jwplayer.events.listeners.r.class),
    AD_IMPRESSION("adImpression", com.longtailvideo.jwplayer.events.listeners.h.class),
    AD_META("adMeta", com.longtailvideo.jwplayer.events.listeners.i.class),
    AD_PAUSE("adPause", com.longtailvideo.jwplayer.events.listeners.j.class),
    AD_PLAY("adPlay", com.longtailvideo.jwplayer.events.listeners.k.class),
    AD_REQUEST("adRequest", com.longtailvideo.jwplayer.events.listeners.l.class),
    AD_SCHEDULE("adSchedule", com.longtailvideo.jwplayer.events.listeners.m.class),
    AD_SKIPPED("adSkipped", com.longtailvideo.jwplayer.events.listeners.n.class),
    AD_STARTED("adStarted", com.longtailvideo.jwplayer.events.listeners.o.class),
    AD_TIME("adTime", com.longtailvideo.jwplayer.events.listeners.p.class),
    /**
     * BEFORE_PLAY and BEFORE_COMPLETE use t and s from the imports, not letters taken from the
     * position of the constant.
     */
    BEFORE_PLAY("beforePlay", t.class),
    BEFORE_COMPLETE("beforeComplete", s.class),
    AD_VIEWABLE_IMPRESSION("adViewableImpression", com.longtailvideo.jwplayer.events.listeners.q.class);

    private String e;
    private Class f;

    /**
     * Both fields are set only here and never changed after construction.
     */
    private a(String name, Class listenerClass) {
        this.e = name;
        this.f = listenerClass;
    }

    @Override
    public final String a() {
        return this.e;
    }

    @Override
    public final Class d() {
        return this.f;
    }
}
