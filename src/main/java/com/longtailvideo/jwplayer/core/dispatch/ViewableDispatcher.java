/*
 * Forwards viewable-changed events to listeners and filters them against viewability reports.
 * onViewabilityChanged records the latest report in reportedViewable, and dispatch passes a
 * VIEWABLE event on only when it agrees with that record, so a report must arrive before any event
 * can be delivered.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.bridge.events.ViewableEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.events.ViewableChangedEvent;
import com.longtailvideo.jwplayer.events.listeners.PlayerListener;
import com.longtailvideo.jwplayer.events.listeners.ViewableListener;
import com.longtailvideo.jwplayer.player.ViewabilityCallback;

import java.util.Set;

public final class ViewableDispatcher extends BaseDispatcher implements ViewabilityCallback {
    /**
     * Stays null until the first onViewabilityChanged call, and while null every VIEWABLE event is
     * dropped. After onViewabilityChanged(true), an event whose isViewable() is false is dropped
     * and one reporting true reaches every listener.
     */
    private Boolean reportedViewable = null;

    @Override
    public final void onViewabilityChanged(boolean viewable) {
        this.reportedViewable = Boolean.valueOf(viewable);
    }

    @Override
    public final void dispatch(Enum type, Set set, PlayerEvent playerEvent) {
        switch ((ViewableEvent) type) {
            case VIEWABLE:
                ViewableChangedEvent viewableChangeEvent = (ViewableChangedEvent) playerEvent;
                // only dispatched when the event matches the last reported viewability
                if (this.reportedViewable != null && viewableChangeEvent.isViewable() == this.reportedViewable.booleanValue()) {
                    for (PlayerListener listener : (Set<PlayerListener>) set) {
                        ((ViewableListener) listener).onViewable(viewableChangeEvent);
                    }
                }
                break;
            default:
                break;
        }
    }
}
