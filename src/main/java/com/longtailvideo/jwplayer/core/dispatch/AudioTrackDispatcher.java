/*
 * Routes audio track events to listeners: AUDIO_TRACKS goes to onAudioTracks and
 * AUDIO_TRACK_CHANGED to onAudioTrackChanged, each after the event is cast to its concrete class.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.bridge.events.AudioTrackEvent;
import com.longtailvideo.jwplayer.events.AudioTrackChangedEvent;
import com.longtailvideo.jwplayer.events.AudioTracksEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.events.listeners.AudioTrackChangedListener;
import com.longtailvideo.jwplayer.events.listeners.AudioTracksListener;

import java.util.Set;

public final class AudioTrackDispatcher extends  BaseDispatcher {

    @SuppressWarnings("unchecked")
    @Override
    public void dispatch(Enum type, Set listeners, PlayerEvent event) {
        // The type must be an AudioTrackEvent constant; another enum fails this cast, and a null
        // type makes the switch throw a NullPointerException.
        AudioTrackEvent eventType = (AudioTrackEvent) type;
        switch (eventType) {
            case AUDIO_TRACKS:
                // The event is cast before the loop, so a mismatched event class throws even when
                // no listener is registered. An exception from a listener stops the remaining
                // ones.
                AudioTracksEvent audioTracksEvent = (AudioTracksEvent) event;
                for (Object o : listeners) {
                    AudioTracksListener listener = (AudioTracksListener) o;
                    listener.onAudioTracks(audioTracksEvent);
                }
                break;
            case AUDIO_TRACK_CHANGED:
                AudioTrackChangedEvent audioTrackChangedEvent = (AudioTrackChangedEvent) event;
                for (Object o : listeners) {
                    AudioTrackChangedListener listener = (AudioTrackChangedListener) o;
                    listener.onAudioTrackChanged(audioTrackChangedEvent);
                }
                break;
        }
    }
}
