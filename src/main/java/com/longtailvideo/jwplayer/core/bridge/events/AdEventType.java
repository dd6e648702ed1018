/*
 * Names the ad-related player events, plus the before-play and before-complete events, and ties
 * each one to the listener interface that receives it through getEventName() and
 * getListenerClass(). Each constant stores its pair once in the constructor, and the two getters
 * only hand those values back, so the mapping stays fixed for the life of the program.
 */
package com.longtailvideo.jwplayer.core.bridge.events;

import com.longtailvideo.jwplayer.events.listeners.AdBreakIgnoredListener;
import com.longtailvideo.jwplayer.events.listeners.AdBreakStartListener;
import com.longtailvideo.jwplayer.events.listeners.AdClickListener;
import com.longtailvideo.jwplayer.events.listeners.AdCompanionsListener;
import com.longtailvideo.jwplayer.events.listeners.AdCompleteListener;
import com.longtailvideo.jwplayer.events.listeners.AdErrorListener;
import com.longtailvideo.jwplayer.events.listeners.AdImpressionListener;
import com.longtailvideo.jwplayer.events.listeners.AdListener;
import com.longtailvideo.jwplayer.events.listeners.AdMetaListener;
import com.longtailvideo.jwplayer.events.listeners.AdPauseListener;
import com.longtailvideo.jwplayer.events.listeners.AdPlayListener;
import com.longtailvideo.jwplayer.events.listeners.AdRequestListener;
import com.longtailvideo.jwplayer.events.listeners.AdScheduleListener;
import com.longtailvideo.jwplayer.events.listeners.AdSkippedListener;
import com.longtailvideo.jwplayer.events.listeners.AdStartedListener;
import com.longtailvideo.jwplayer.events.listeners.AdTimeListener;
import com.longtailvideo.jwplayer.events.listeners.AdViewableImpressionListener;
import com.longtailvideo.jwplayer.events.listeners.AdWarningListener;
import com.longtailvideo.jwplayer.events.listeners.BeforeCompleteListener;
import com.longtailvideo.jwplayer.events.listeners.BeforePlayListener;

/**
 * Each constant pairs the event name returned by getEventName() with the listener interface returned by
 * getListenerClass().
 * Names must stay unique within this enum.
 */
public enum AdEventType implements EventType {
    AD_BREAK_START("adBreakStart", AdBreakStartListener.class),
    /**
     * AD_BREAK_END is paired with the general AdListener rather than a listener named for the
     * event, so anything that checks or casts by getListenerClass() gets AdListener for this
     * constant.
     */
    AD_BREAK_END("adBreakEnd", AdListener.class),
    AD_BREAK_IGNORED("adBreakIgnored", AdBreakIgnoredListener.class),
    AD_CLICK("adClick", AdClickListener.class),
    AD_COMPANIONS("adCompanions", AdCompanionsListener.class),
    AD_COMPLETE("adComplete", AdCompleteListener.class),
    AD_ERROR("adError", AdErrorListener.class),
    AD_WARNING("adWarning", AdWarningListener.class),
    AD_IMPRESSION("adImpression", AdImpressionListener.class),
    AD_META("adMeta", AdMetaListener.class),
    AD_PAUSE("adPause", AdPauseListener.class),
    AD_PLAY("adPlay", AdPlayListener.class),
    AD_REQUEST("adRequest", AdRequestListener.class),
    AD_SCHEDULE("adSchedule", AdScheduleListener.class),
    AD_SKIPPED("adSkipped", AdSkippedListener.class),
    AD_STARTED("adStarted", AdStartedListener.class),
    AD_TIME("adTime", AdTimeListener.class),
    /**
     * BEFORE_PLAY and BEFORE_COMPLETE carry no ad prefix, yet they are constants of this enum and
     * not of PlayerStateEvent, so code switching on AdEventType must handle them too.
     */
    BEFORE_PLAY("beforePlay", BeforePlayListener.class),
    BEFORE_COMPLETE("beforeComplete", BeforeCompleteListener.class),
    AD_VIEWABLE_IMPRESSION("adViewableImpression", AdViewableImpressionListener.class);

    /**
     * Both fields are assigned only in the constructor and nothing in this enum changes them
     * later; listenerClass is held as a raw Class.
     */
    private String eventName;
    private Class listenerClass;

    private AdEventType(String name, Class listenerClass) {
        this.eventName = name;
        this.listenerClass = listenerClass;
    }

    @Override
    public final String getEventName() {
        return this.eventName;
    }

    @Override
    public final Class getListenerClass() {
        return this.listenerClass;
    }
}
