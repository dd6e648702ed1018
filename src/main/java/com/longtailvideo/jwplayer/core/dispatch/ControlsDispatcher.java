/*
 * Each constant selects one concrete event class and one listener callback, and every listener in
 * the passed set is called in turn with the same event object. Registration comes from
 * BaseDispatcher.
 */
package com.longtailvideo.jwplayer.core.dispatch;

import com.longtailvideo.jwplayer.core.bridge.events.ControlsEvent;
import com.longtailvideo.jwplayer.events.ControlBarVisibilityEvent;
import com.longtailvideo.jwplayer.events.DisplayClickEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.events.listeners.ControlBarVisibilityListener;
import com.longtailvideo.jwplayer.events.listeners.ControlsListener;
import com.longtailvideo.jwplayer.events.listeners.DisplayClickListener;

import java.util.Set;

/**
 * Routes control, display click and control bar visibility events by ControlsEvent.
 */
public final class ControlsDispatcher extends BaseDispatcher {

    /**
     * The caller must pass a listener set that matches the constant, or a cast throws partway
     * through the loop after earlier listeners have run.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void dispatch(Enum type, Set listeners, PlayerEvent event) {
        // The type must be a ControlsEvent. Any other enum fails this cast.
        ControlsEvent eventType = (ControlsEvent) type;
        // A constant without a case here is ignored without error, and a null type throws from the
        // switch.
        switch (eventType) {
            case CONTROLS:
                // The fully qualified name picks the event class, avoiding a clash with the
                // imported ControlsEvent enum that names the constant.
                com.longtailvideo.jwplayer.events.ControlsEvent controlsEvent =
                        (com.longtailvideo.jwplayer.events.ControlsEvent) event;
                for (Object o : listeners) {
                    ControlsListener listener = (ControlsListener) o;
                    listener.onControls(controlsEvent);
                }
                break;
            case DISPLAY_CLICK:
                DisplayClickEvent displayClickEvent = (DisplayClickEvent) event;
                for (Object o : listeners) {
                    DisplayClickListener listener = (DisplayClickListener) o;
                    listener.onDisplayClick(displayClickEvent);
                }
                break;
            // Visibility changes use their own listener interface, so a listener that only
            // implements ControlsListener in this set would fail the cast.
            case CONTROLBAR_VISIBILITY:
                ControlBarVisibilityEvent controlBarVisibilityEvent = (ControlBarVisibilityEvent) event;
                for (Object o : listeners) {
                    ControlBarVisibilityListener listener = (ControlBarVisibilityListener) o;
                    listener.onControlBarVisibility(controlBarVisibilityEvent);
                }
                break;
        }
    }
}
