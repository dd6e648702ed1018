/*
 * Routes related-content open, play and close events to their listeners. dispatch casts the type
 * to ViewStateEvent, which keeps these constants apart from the same-named ViewClickEvent and
 * PlayerStateEvent ones, then casts the player event to RelatedOpenEvent, RelatedPlayEvent or
 * RelatedCloseEvent and calls one listener method on each member of the given set.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.bridge.events.ViewStateEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.events.RelatedCloseEvent;
import com.longtailvideo.jwplayer.events.RelatedOpenEvent;
import com.longtailvideo.jwplayer.events.RelatedPlayEvent;
import com.longtailvideo.jwplayer.events.listeners.PlayerListener;
import com.longtailvideo.jwplayer.events.listeners.RelatedCloseListener;
import com.longtailvideo.jwplayer.events.listeners.RelatedOpenListener;
import com.longtailvideo.jwplayer.events.listeners.RelatedPlayListener;

import java.util.Set;

public final class ViewStateDispatcher extends BaseDispatcher {
    @Override
    public final void dispatch(Enum type, Set set, PlayerEvent playerEvent) {
        // The cast assumes every type routed here is a constant of the enum ViewStateEvent; any
        // other enum throws ClassCastException before any listener runs.
        switch ((ViewStateEvent) type) {
            case OPEN:
                RelatedOpenEvent viewStateOpenEvent = (RelatedOpenEvent) playerEvent;
                // Every member of the set must implement RelatedOpenListener; the first that does
                // not throws ClassCastException, after earlier members have already been called.
                for (PlayerListener listener : (Set<PlayerListener>) set) {
                    ((RelatedOpenListener) listener).onRelatedOpen(viewStateOpenEvent);
                }
                break;
            case PLAY:
                RelatedPlayEvent viewStatePlayEvent = (RelatedPlayEvent) playerEvent;
                for (PlayerListener listener : (Set<PlayerListener>) set) {
                    ((RelatedPlayListener) listener).onRelatedPlay(viewStatePlayEvent);
                }
                break;
            case CLOSE:
                // The event cast comes before the loop, so an event of the wrong class throws even
                // when the set is empty.
                RelatedCloseEvent viewStateCloseEvent = (RelatedCloseEvent) playerEvent;
                for (PlayerListener listener : (Set<PlayerListener>) set) {
                    ((RelatedCloseListener) listener).onRelatedClose(viewStateCloseEvent);
                }
                break;
            default:
                break;
        }
    }
}
