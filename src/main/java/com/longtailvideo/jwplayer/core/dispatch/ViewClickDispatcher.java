/*
 * Sends sharing open, click and close events to listeners. dispatch casts the type to
 * ViewClickEvent, casts the player event to SharingOpenEvent, SharingClickEvent or
 * SharingCloseEvent according to the constant, and calls the matching listener method on each
 * member of the set, so callers must pass a set holding only listeners of that one interface.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.bridge.events.ViewClickEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.events.SharingClickEvent;
import com.longtailvideo.jwplayer.events.SharingCloseEvent;
import com.longtailvideo.jwplayer.events.SharingOpenEvent;
import com.longtailvideo.jwplayer.events.listeners.PlayerListener;
import com.longtailvideo.jwplayer.events.listeners.SharingClickListener;
import com.longtailvideo.jwplayer.events.listeners.SharingCloseListener;
import com.longtailvideo.jwplayer.events.listeners.SharingOpenListener;

import java.util.Set;

public final class ViewClickDispatcher extends BaseDispatcher {
    @Override
    public final void dispatch(Enum type, Set set, PlayerEvent playerEvent) {
        // Only constants of enum ViewClickEvent get past this cast; each case expects the
        // matching event class.
        switch ((ViewClickEvent) type) {
            case OPEN:
                // A player event of the wrong class for the constant throws ClassCastException
                // here, before the loop, so no listener is called for it.
                SharingOpenEvent viewClickOpenEvent = (SharingOpenEvent) playerEvent;
                for (PlayerListener listener : (Set<PlayerListener>) set) {
                    ((SharingOpenListener) listener).onSharingOpen(viewClickOpenEvent);
                }
                break;
            case CLICK:
                SharingClickEvent viewClickedEvent = (SharingClickEvent) playerEvent;
                // Listeners are called in the set's iteration order; an exception thrown by one of
                // them stops the loop, and the later members are not called.
                for (PlayerListener listener : (Set<PlayerListener>) set) {
                    ((SharingClickListener) listener).onSharingClick(viewClickedEvent);
                }
                break;
            case CLOSE:
                SharingCloseEvent viewClickCloseEvent = (SharingCloseEvent) playerEvent;
                for (PlayerListener listener : (Set<PlayerListener>) set) {
                    ((SharingCloseListener) listener).onSharingClose(viewClickCloseEvent);
                }
                break;
            default:
                break;
        }
    }
}
