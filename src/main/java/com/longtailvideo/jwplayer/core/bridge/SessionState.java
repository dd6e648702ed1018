/*
 * Holds a mutable map and counter handed only to the playback handler.
 */
package com.longtailvideo.jwplayer.core.bridge;

import java.util.HashMap;
import java.util.Map;

public final class SessionState {
	public final Map entries = new HashMap<>();
	public int counter;
}
