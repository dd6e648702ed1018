package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.bridge.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.FullscreenChangedEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.events.listeners.FullscreenListener;
import com.longtailvideo.jwplayer.events.listeners.PlayerListener;

import java.util.Set;

/**
 * Handles only FullscreenEvent; the caller must pair FULLSCREEN with a FullscreenChangedEvent.
 */
public final class FullscreenDispatcher extends BaseDispatcher {
    @Override
    public final void dispatch(Enum type, Set set, PlayerEvent playerEvent) {
        // Types other than FullscreenEvent constants fail on this cast, so only the FULLSCREEN
        // event is handled here.
        switch ((FullscreenEvent) type) {
            case FULLSCREEN:
                // The event is cast before the loop, so a mismatched event throws before any
                // listener is called.
                FullscreenChangedEvent fullscreenChangeEvent = (FullscreenChangedEvent) playerEvent;
                // Every listener must implement FullscreenListener, or the cast throws
                // ClassCastException partway through the set.
                for (PlayerListener listener : (Set<PlayerListener>) set) {
                    ((FullscreenListener) listener).onFullscreen(fullscreenChangeEvent);
                }
                break;
            // Never reached while FULLSCREEN is the only constant.
            default:
                break;
        }
    }
}
