/*
 * Maps audio-track events to typed events. AUDIO_TRACKS parses the track list from the whole
 * payload, and AUDIO_TRACK_CHANGED carries only the selected index.
 */
package com.longtailvideo.jwplayer.core.bridge;

import com.longtailvideo.jwplayer.core.bridge.events.AudioTrackEvent;
import com.longtailvideo.jwplayer.events.AudioTrackChangedEvent;
import com.longtailvideo.jwplayer.events.AudioTracksEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.media.audio.AudioTrack;

import org.json.JSONObject;

public final class AudioEventParser implements EventParser {
	@Override
	public final PlayerEvent parse(Enum eventType, JSONObject eventObject) {
		PlayerEvent event = null;
		switch ((AudioTrackEvent) eventType) {
			case AUDIO_TRACKS:
				// A missing currentTrack gives -1 in the list event but 0 in the change event.
				event = new AudioTracksEvent(AudioTrack.parseList(eventObject), eventObject.optInt("currentTrack", -1));
				break;
			case AUDIO_TRACK_CHANGED:
				event = new AudioTrackChangedEvent(eventObject.optInt("currentTrack", 0));
				break;
		}
		return event;
	}
}
