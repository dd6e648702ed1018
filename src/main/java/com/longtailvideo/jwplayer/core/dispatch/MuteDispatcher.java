package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.bridge.events.MuteEvent;
import com.longtailvideo.jwplayer.events.MuteChangedEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.events.listeners.MuteListener;
import com.longtailvideo.jwplayer.events.listeners.PlayerListener;

import java.util.Set;

/**
 * Handles only MuteEvent; the caller must pair MUTE with a MuteChangedEvent.
 */
public final class MuteDispatcher extends BaseDispatcher {
    @Override
    public final void dispatch(Enum type, Set set, PlayerEvent playerEvent) {
        // The cast limits this dispatcher to MuteEvent types; MUTE is its only case.
        switch ((MuteEvent) type) {
            case MUTE:
                // The event cast runs before the loop, so a mismatched event reaches no listener.
                MuteChangedEvent muteChangeEvent = (MuteChangedEvent) playerEvent;
                // Every listener in the set must implement MuteListener, or the loop throws at the
                // first that does not.
                for (PlayerListener listener : (Set<PlayerListener>) set) {
                    ((MuteListener) listener).onMute(muteChangeEvent);
                }
                break;
            // Never reached while MUTE is the only constant.
            default:
                break;
        }
    }
}
