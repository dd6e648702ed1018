/*
 * Maps control events. CONTROLS carries the controls flag, DISPLAY_CLICK carries nothing, and
 * CONTROLBAR_VISIBILITY carries whether the bar is shown. HandlerSetup feeds this parser through a
 * SimpleHandler that is given no enum class.
 */
package com.longtailvideo.jwplayer.core.bridge;

import com.longtailvideo.jwplayer.core.bridge.events.ControlsEvent;
import com.longtailvideo.jwplayer.events.ControlBarVisibilityEvent;
import com.longtailvideo.jwplayer.events.DisplayClickEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;

import org.json.JSONException;
import org.json.JSONObject;

public final class ControlsEventParser implements EventParser {
    @Override
    public final PlayerEvent parse(Enum eventType, JSONObject eventObject) throws JSONException {
        PlayerEvent event = null;
        switch ((ControlsEvent) eventType) {
            case CONTROLS:
                // Fully qualified because the imported bridge enum ControlsEvent has the same
                // simple name.
                event = new com.longtailvideo.jwplayer.events.ControlsEvent(eventObject.optBoolean("controls", false));
                break;
            case DISPLAY_CLICK:
                event = new DisplayClickEvent();
                break;
            case CONTROLBAR_VISIBILITY:
                // visible is required and a missing key throws JSONException, unlike controls,
                // which falls back to false.
                event = new ControlBarVisibilityEvent(eventObject.getBoolean("visible"));
                break;
        }
        return event;
    }
}
