/*
 * Routes caption events: a captions list reaches CaptionsListListener.onCaptionsList and a
 * captions change reaches CaptionsChangedListener.onCaptionsChanged, with one call per listener in
 * the given set.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.bridge.events.CaptionsEvent;
import com.longtailvideo.jwplayer.events.CaptionsChangedEvent;
import com.longtailvideo.jwplayer.events.CaptionsListEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.events.listeners.CaptionsChangedListener;
import com.longtailvideo.jwplayer.events.listeners.CaptionsListListener;

import java.util.Set;

public final class CaptionsDispatcher extends BaseDispatcher {

    @SuppressWarnings("unchecked")
    @Override
    public void dispatch(Enum type, Set listeners, PlayerEvent event) {
        // The type must be a CaptionsEvent constant; any other enum fails this cast before any
        // listener runs, and a null type throws from the switch.
        CaptionsEvent eventType = (CaptionsEvent) type;
        switch (eventType) {
            case CAPTIONS_LIST:
                CaptionsListEvent captionsListEvent = (CaptionsListEvent) event;
                // Each element is cast to the case's listener interface. A mismatched element
                // throws after the listeners before it have already been called.
                for (Object listenerObject : listeners) {
                    CaptionsListListener listener = (CaptionsListListener) listenerObject;
                    listener.onCaptionsList(captionsListEvent);
                }
                break;
            case CAPTIONS_CHANGED:
                CaptionsChangedEvent captionsChangedEvent = (CaptionsChangedEvent) event;
                for (Object o : listeners) {
                    CaptionsChangedListener listener = (CaptionsChangedListener) o;
                    listener.onCaptionsChanged(captionsChangedEvent);
                }
                break;
        }
    }
}
