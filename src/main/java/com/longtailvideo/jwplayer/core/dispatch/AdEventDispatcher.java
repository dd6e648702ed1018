/*
 * Delivers ad-related player events to listeners. It switches on an AdEventType constant, casts
 * the event to its concrete class and calls the matching callback on each listener in the given
 * set. Registration comes from BaseDispatcher, which checks a listener against the type's listener
 * class before storing it; this class only fans events out. FilteredDispatcher registers itself
 * here for AD_BREAK_START and AD_BREAK_END, so those two cases switch its filtering on and off.
 * The caller supplies both the constant and the listener set meant for it, and nothing here looks
 * listeners up.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.bridge.events.AdEventType;
import com.longtailvideo.jwplayer.events.AdBreakEndEvent;
import com.longtailvideo.jwplayer.events.AdBreakIgnoredEvent;
import com.longtailvideo.jwplayer.events.AdBreakStartEvent;
import com.longtailvideo.jwplayer.events.AdClickEvent;
import com.longtailvideo.jwplayer.events.AdCompanionsEvent;
import com.longtailvideo.jwplayer.events.AdCompleteEvent;
import com.longtailvideo.jwplayer.events.AdErrorEvent;
import com.longtailvideo.jwplayer.events.AdImpressionEvent;
import com.longtailvideo.jwplayer.events.AdMetaEvent;
import com.longtailvideo.jwplayer.events.AdPauseEvent;
import com.longtailvideo.jwplayer.events.AdPlayEvent;
import com.longtailvideo.jwplayer.events.AdRequestEvent;
import com.longtailvideo.jwplayer.events.AdScheduleEvent;
import com.longtailvideo.jwplayer.events.AdSkippedEvent;
import com.longtailvideo.jwplayer.events.AdStartedEvent;
import com.longtailvideo.jwplayer.events.AdTimeEvent;
import com.longtailvideo.jwplayer.events.AdViewableImpressionEvent;
import com.longtailvideo.jwplayer.events.AdWarningEvent;
import com.longtailvideo.jwplayer.events.BeforeCompleteEvent;
import com.longtailvideo.jwplayer.events.BeforePlayEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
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

import java.util.Set;

/**
 * Adds no fields of its own beyond the inherited listener map, so one instance can serve every ad
 * event type.
 */
public final class AdEventDispatcher extends BaseDispatcher {

    /**
     * The warning is suppressed because the raw Set and Enum parameters force casts. Type safety
     * instead depends on the caller pairing the constant, the event object and the listener set
     * correctly.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void dispatch(Enum type, Set listeners, PlayerEvent event) {
        // The type must be an AdEventType; any other enum fails this cast with a
        // ClassCastException, and a null type makes the switch throw a NullPointerException.
        AdEventType adType = (AdEventType) type;
        // Each case casts the event before its loop, so an event of the wrong class fails even
        // when the listener set is empty. A constant without a case below reaches no listener and
        // raises no error.
        switch (adType) {
            // A FilteredDispatcher registered here reads the event's ad server in onAdBreakStart
            // to decide whether to start filtering its own events.
            case AD_BREAK_START:
                AdBreakStartEvent adBreakStartEvent = (AdBreakStartEvent) event;
                // Listeners run one after another on the calling thread. An exception thrown by
                // one propagates out of dispatch, and the listeners after it in iteration order
                // are not called.
                for (Object o : listeners) {
                    AdBreakStartListener listener = (AdBreakStartListener) o;
                    listener.onAdBreakStart(adBreakStartEvent);
                }
                break;
            // Break end has no dedicated callback: listeners are cast to AdListener and receive
            // the event through onEvent, which is how FilteredDispatcher clears its IMA DAI flag.
            case AD_BREAK_END:
                AdBreakEndEvent adBreakEndEvent = (AdBreakEndEvent) event;
                for (Object o : listeners) {
                    AdListener listener = (AdListener) o;
                    listener.onEvent(adBreakEndEvent);
                }
                break;
            case AD_BREAK_IGNORED:
                AdBreakIgnoredEvent adBreakIgnoredEvent = (AdBreakIgnoredEvent) event;
                for (Object o : listeners) {
                    AdBreakIgnoredListener listener = (AdBreakIgnoredListener) o;
                    listener.onAdBreakIgnored(adBreakIgnoredEvent);
                }
                break;
            case AD_CLICK:
                AdClickEvent adClickEvent = (AdClickEvent) event;
                for (Object o : listeners) {
                    AdClickListener listener = (AdClickListener) o;
                    listener.onAdClick(adClickEvent);
                }
                break;
            case AD_COMPANIONS:
                AdCompanionsEvent adCompanionsEvent = (AdCompanionsEvent) event;
                for (Object o : listeners) {
                    AdCompanionsListener listener = (AdCompanionsListener) o;
                    listener.onAdCompanions(adCompanionsEvent);
                }
                break;
            case AD_COMPLETE:
                AdCompleteEvent adCompleteEvent = (AdCompleteEvent) event;
                for (Object o : listeners) {
                    AdCompleteListener listener = (AdCompleteListener) o;
                    listener.onAdComplete(adCompleteEvent);
                }
                break;
            // Errors and warnings go to separate listener interfaces. The set passed for AD_ERROR
            // must hold only AdErrorListener instances, or the cast throws midway through the loop
            // after earlier listeners have already run.
            case AD_ERROR:
                AdErrorEvent adErrorEvent = (AdErrorEvent) event;
                for (Object o : listeners) {
                    AdErrorListener listener = (AdErrorListener) o;
                    listener.onAdError(adErrorEvent);
                }
                break;
            case AD_WARNING:
                AdWarningEvent adWarningEvent = (AdWarningEvent) event;
                for (Object o : listeners) {
                    AdWarningListener listener = (AdWarningListener) o;
                    listener.onAdWarning(adWarningEvent);
                }
                break;
            case AD_IMPRESSION:
                AdImpressionEvent adImpressionEvent = (AdImpressionEvent) event;
                for (Object o : listeners) {
                    AdImpressionListener listener = (AdImpressionListener) o;
                    listener.onAdImpression(adImpressionEvent);
                }
                break;
            case AD_META:
                AdMetaEvent adMetaEvent = (AdMetaEvent) event;
                for (Object o : listeners) {
                    AdMetaListener listener = (AdMetaListener) o;
                    listener.onAdMeta(adMetaEvent);
                }
                break;
            case AD_PAUSE:
                AdPauseEvent adPauseEvent = (AdPauseEvent) event;
                for (Object o : listeners) {
                    AdPauseListener listener = (AdPauseListener) o;
                    listener.onAdPause(adPauseEvent);
                }
                break;
            case AD_PLAY:
                AdPlayEvent adPlayEvent = (AdPlayEvent) event;
                for (Object o : listeners) {
                    AdPlayListener listener = (AdPlayListener) o;
                    listener.onAdPlay(adPlayEvent);
                }
                break;
            case AD_REQUEST:
                AdRequestEvent adRequestEvent = (AdRequestEvent) event;
                for (Object o : listeners) {
                    AdRequestListener listener = (AdRequestListener) o;
                    listener.onAdRequest(adRequestEvent);
                }
                break;
            case AD_SCHEDULE:
                AdScheduleEvent adScheduleEvent = (AdScheduleEvent) event;
                for (Object o : listeners) {
                    AdScheduleListener listener = (AdScheduleListener) o;
                    listener.onAdSchedule(adScheduleEvent);
                }
                break;
            case AD_SKIPPED:
                AdSkippedEvent adSkippedEvent = (AdSkippedEvent) event;
                for (Object o : listeners) {
                    AdSkippedListener listener = (AdSkippedListener) o;
                    listener.onAdSkipped(adSkippedEvent);
                }
                break;
            case AD_STARTED:
                AdStartedEvent adStartedEvent = (AdStartedEvent) event;
                for (Object o : listeners) {
                    AdStartedListener listener = (AdStartedListener) o;
                    listener.onAdStarted(adStartedEvent);
                }
                break;
            // The same event instance is passed to every listener in the loop, as in every other
            // case.
            case AD_TIME:
                AdTimeEvent adTimeEvent = (AdTimeEvent) event;
                for (Object o : listeners) {
                    AdTimeListener listener = (AdTimeListener) o;
                    listener.onAdTime(adTimeEvent);
                }
                break;
            // Before-play and before-complete hooks are delivered through this ad dispatcher under
            // AdEventType constants, not through the playback dispatcher.
            case BEFORE_PLAY:
                BeforePlayEvent beforePlayEvent = (BeforePlayEvent) event;
                for (Object o : listeners) {
                    BeforePlayListener listener = (BeforePlayListener) o;
                    listener.onBeforePlay(beforePlayEvent);
                }
                break;
            case BEFORE_COMPLETE:
                BeforeCompleteEvent beforeCompleteEvent = (BeforeCompleteEvent) event;
                for (Object o : listeners) {
                    BeforeCompleteListener listener = (BeforeCompleteListener) o;
                    listener.onBeforeComplete(beforeCompleteEvent);
                }
                break;
            // Viewable impressions use their own listener interface, separate from the plain
            // impression case. A listener in this set that does not implement
            // AdViewableImpressionListener fails the cast.
            case AD_VIEWABLE_IMPRESSION:
                AdViewableImpressionEvent adViewableImpressionEvent = (AdViewableImpressionEvent) event;
                for (Object o : listeners) {
                    AdViewableImpressionListener listener = (AdViewableImpressionListener) o;
                    listener.onAdViewableImpression(adViewableImpressionEvent);
                }
                break;
        }
    }
}
