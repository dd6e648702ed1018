/*
 * Delivers player state events to their listeners, passing them through FilteredDispatcher first.
 * During an IMA DAI ad break only ERROR and WARNING get through. For example, a PAUSE arriving
 * mid-break is dropped before dispatchFiltered runs, while an ERROR still reaches every
 * ErrorListener. Outside a break, every constant reaches its case.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.bridge.events.PlayerStateEvent;
import com.longtailvideo.jwplayer.events.BufferEvent;
import com.longtailvideo.jwplayer.events.CompleteEvent;
import com.longtailvideo.jwplayer.events.ErrorEvent;
import com.longtailvideo.jwplayer.events.FirstFrameEvent;
import com.longtailvideo.jwplayer.events.IdleEvent;
import com.longtailvideo.jwplayer.events.PauseEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.PlaybackRateChangedEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.events.WarningEvent;
import com.longtailvideo.jwplayer.events.listeners.BufferListener;
import com.longtailvideo.jwplayer.events.listeners.CompleteListener;
import com.longtailvideo.jwplayer.events.listeners.ErrorListener;
import com.longtailvideo.jwplayer.events.listeners.FirstFrameListener;
import com.longtailvideo.jwplayer.events.listeners.IdleListener;
import com.longtailvideo.jwplayer.events.listeners.PauseListener;
import com.longtailvideo.jwplayer.events.listeners.PlayListener;
import com.longtailvideo.jwplayer.events.listeners.PlaybackRateChangedListener;
import com.longtailvideo.jwplayer.events.listeners.WarningListener;

import java.util.Set;

public final class PlaybackDispatcher extends FilteredDispatcher {

    /**
     * The allowed array names only ERROR and WARNING, so those are the only types that bypass the
     * ad break filter.
     */
    public PlaybackDispatcher(PlaylistDispatcher playlistDispatcher, AdEventDispatcher adEventDispatcher) {
        super(
                playlistDispatcher,
                adEventDispatcher,
                new PlayerStateEvent[] {
                        PlayerStateEvent.ERROR,
                        PlayerStateEvent.WARNING,
                }
        );
    }

    @SuppressWarnings("unchecked")
    @Override
    void dispatchFiltered(Enum type, Set listeners, PlayerEvent event) {

        // The type must be a PlayerStateEvent constant; another enum fails this cast with a
        // ClassCastException, and a null type throws from the switch.
        PlayerStateEvent eventType = (PlayerStateEvent) type;

        switch (eventType) {
            case PLAY:
                // Each case casts the event before its loop, so a mismatched event class throws
                // even when no listeners are registered.
                PlayEvent playEvent = (PlayEvent) event;
                for (Object o : listeners) {
                    PlayListener listener = (PlayListener) o;
                    listener.onPlay(playEvent);
                }
                break;
            case PAUSE:
                PauseEvent pauseEvent = (PauseEvent) event;
                for (Object o : listeners) {
                    PauseListener listener = (PauseListener) o;
                    listener.onPause(pauseEvent);
                }
                break;
            case BUFFER:
                // This BufferEvent is the events class for the buffering state. It is not the
                // bridge enum with the same simple name that BufferChangeDispatcher switches on.
                BufferEvent bufferEvent = (BufferEvent) event;
                for (Object o : listeners) {
                    BufferListener listener = (BufferListener) o;
                    listener.onBuffer(bufferEvent);
                }
                break;
            case IDLE:
                IdleEvent idleEvent = (IdleEvent) event;
                for (Object o : listeners) {
                    IdleListener listener = (IdleListener) o;
                    listener.onIdle(idleEvent);
                }
                break;
            case COMPLETE:
                CompleteEvent completeEvent = (CompleteEvent) event;
                for (Object o : listeners) {
                    CompleteListener listener = (CompleteListener) o;
                    listener.onComplete(completeEvent);
                }
                break;
            case FIRST_FRAME:
                FirstFrameEvent firstFrameEvent = (FirstFrameEvent) event;
                for (Object o : listeners) {
                    FirstFrameListener listener = (FirstFrameListener) o;
                    listener.onFirstFrame(firstFrameEvent);
                }
                break;
            case ERROR:
                ErrorEvent errorEvent = (ErrorEvent) event;
                // Each listener is cast inline rather than through a local, with the same effect:
                // an element that is not an ErrorListener throws after earlier listeners were
                // called.
                for (Object listener : listeners) {
                    ((ErrorListener)listener).onError(errorEvent);
                }
                break;
            case WARNING:
                WarningEvent warningEvent = (WarningEvent) event;
                for (Object o : listeners) {
                    WarningListener listener = (WarningListener) o;
                    listener.onWarning(warningEvent);
                }
                break;
            // Unlike the other cases, listeners receive only the rate, not the event object.
            case PLAYBACK_RATE_CHANGED:
                PlaybackRateChangedEvent playbackRateChangedEvent = (PlaybackRateChangedEvent) event;
                // The rate is read once as a double and narrowed to float in each call. For
                // example, 1.5 arrives as 1.5f, while a double with more precision than a float
                // holds is rounded to the nearest float.
                double rate = playbackRateChangedEvent.getRate();
                for (Object o : listeners) {
                    PlaybackRateChangedListener listener = (PlaybackRateChangedListener) o;
                    listener.onPlaybackRateChanged(
                            (float) rate
                    );
                }
                break;
        }
    }
}
