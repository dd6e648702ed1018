/*
 * Defines the contract every bridge parser implements: turn an event-type enum constant and its
 * JSON payload into a PlayerEvent, or null when the constant is not handled.
 */
package com.longtailvideo.jwplayer.core.bridge;

import com.longtailvideo.jwplayer.events.PlayerEvent;

import org.json.JSONException;
import org.json.JSONObject;

public interface EventParser {
	PlayerEvent parse(Enum eventType, JSONObject eventObject) throws JSONException;
}
