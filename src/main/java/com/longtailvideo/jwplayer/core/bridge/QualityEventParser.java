/*
 * Converts quality events: the list of levels, a change of the current level, and a visual-quality
 * change described by mode, source and level.
 */
package com.longtailvideo.jwplayer.core.bridge;

import com.longtailvideo.jwplayer.core.bridge.events.QualityEvent;
import com.longtailvideo.jwplayer.events.LevelsChangedEvent;
import com.longtailvideo.jwplayer.events.LevelsEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.events.QualityChangeEvent;
import com.longtailvideo.jwplayer.media.adaptive.AdaptiveTrack;

import org.json.JSONObject;

public final class QualityEventParser implements EventParser {
	@Override
	public final PlayerEvent parse(Enum eventType, JSONObject eventObject) {
		PlayerEvent event = null;
		switch ((QualityEvent) eventType) {
			case LEVELS:
				// A missing currentQuality gives -1 for the list event but 0 for the change event.
				event = new LevelsEvent(AdaptiveTrack.parseList(eventObject), eventObject.optInt("currentQuality", -1));
				break;
			case LEVELS_CHANGED:
				event = new LevelsChangedEvent(eventObject.optInt("currentQuality", 0));
				break;
			case VISUAL_QUALITY:
				// Starts from AUTO and UNKNOWN. mode becomes MANUAL only for "manual", ignoring
				// case; any other or missing value stays AUTO.
				QualityChangeEvent.ChangeMode mode = QualityChangeEvent.ChangeMode.AUTO;
				QualityChangeEvent.ChangeSource source = QualityChangeEvent.ChangeSource.UNKNOWN;
				if (eventObject.optString("mode", "").equalsIgnoreCase("manual")) {
					mode = QualityChangeEvent.ChangeMode.MANUAL;
				}

				String reason = eventObject.optString("reason", "");
				// For example, "Initial Choice" gives INITIAL, "API" gives API and "auto" gives
				// AUTO; any other reason, including a missing one, stays UNKNOWN.
				if (reason.equalsIgnoreCase("initial choice")) {
					source = QualityChangeEvent.ChangeSource.INITIAL;
				} else if (reason.equalsIgnoreCase("api")) {
					source = QualityChangeEvent.ChangeSource.API;
				} else if (reason.equalsIgnoreCase("auto")) {
					source = QualityChangeEvent.ChangeSource.AUTO;
				}

				AdaptiveTrack level = null;
				// level is optional; when absent the event carries a null level.
				JSONObject levelObj = eventObject.optJSONObject("level");
				if (levelObj != null) {
					level = AdaptiveTrack.fromJson(levelObj);
				}
				event = new QualityChangeEvent(mode, source, level);
				break;
		}
		return event;
	}
}
