/*
 * Builds caption events. The track list is parsed from the payload's text form and has its URLs
 * restored through UrlInterceptor before the event is built. A track change carries only the new
 * index.
 */
package com.longtailvideo.jwplayer.core.bridge;

import com.longtailvideo.jwplayer.core.bridge.events.CaptionsEvent;
import com.longtailvideo.jwplayer.events.CaptionsChangedEvent;
import com.longtailvideo.jwplayer.events.CaptionsListEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.media.captions.CaptionTrack;
import com.longtailvideo.jwplayer.util.UrlInterceptor;

import java.util.List;

import org.json.JSONObject;

public final class CaptionsEventParser implements EventParser {
	@Override
	public final PlayerEvent parse(Enum eventType, JSONObject eventObject) {
		PlayerEvent event = null;
		switch ((CaptionsEvent) eventType) {
			case CAPTIONS_LIST:
				List<CaptionTrack> captionTracks = CaptionTrack.parseList(eventObject.toString());
				// When parsing returns null, URL restoring is skipped, but the event is still
				// created with a null list; track falls back to -1.
				if (captionTracks != null) {
					UrlInterceptor.restoreTrackUrls(captionTracks);
				}
				event = new CaptionsListEvent(captionTracks, eventObject.optInt("track", -1));
				break;
			case CAPTIONS_CHANGED:
				// A missing track index gives 0 here, unlike the -1 used for the list event.
				event = new CaptionsChangedEvent(eventObject.optInt("track", 0));
				break;
		}
		return event;
	}
}
