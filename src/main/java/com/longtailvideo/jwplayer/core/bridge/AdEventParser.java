/*
 * Turns ad events from the web player, given as an AdEventType constant plus a JSON payload, into
 * typed PlayerEvent objects for the ad handler that HandlerSetup pairs with two AdEventDispatcher
 * instances. The public parse method switches on the constant. Simple events are built inline,
 * while impression and meta events go through private static helpers that read many optional
 * fields. Keys read with get* are required and throw JSONException when absent; opt* keys fall
 * back to null, empty strings, -1 or 0. A constant with no matching case leaves the result null.
 */
package com.longtailvideo.jwplayer.core.bridge;

import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.core.bridge.events.AdEventType;
import com.longtailvideo.jwplayer.events.AdBreakEndEvent;
import com.longtailvideo.jwplayer.events.AdBreakIgnoredEvent;
import com.longtailvideo.jwplayer.events.AdBreakStartEvent;
import com.longtailvideo.jwplayer.events.AdClickEvent;
import com.longtailvideo.jwplayer.events.AdCompanionsEvent;
import com.longtailvideo.jwplayer.events.AdCompleteEvent;
import com.longtailvideo.jwplayer.events.AdErrorEvent;
import com.longtailvideo.jwplayer.events.AdImpressionEvent;
import com.longtailvideo.jwplayer.events.AdMetaEvent;
import com.longtailvideo.jwplayer.events.AdPauseEvent;
import com.longtailvideo.jwplayer.events.AdPlayEvent;
import com.longtailvideo.jwplayer.events.AdRequestEvent;
import com.longtailvideo.jwplayer.events.AdScheduleEvent;
import com.longtailvideo.jwplayer.events.AdSkippedEvent;
import com.longtailvideo.jwplayer.events.AdStartedEvent;
import com.longtailvideo.jwplayer.events.AdTimeEvent;
import com.longtailvideo.jwplayer.events.AdViewableImpressionEvent;
import com.longtailvideo.jwplayer.events.AdWarningEvent;
import com.longtailvideo.jwplayer.events.BeforeCompleteEvent;
import com.longtailvideo.jwplayer.events.BeforePlayEvent;
import com.longtailvideo.jwplayer.events.PlayerEvent;
import com.longtailvideo.jwplayer.media.ads.AdBreak;
import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdServer;
import com.longtailvideo.jwplayer.media.ads.CompanionAd;
import com.longtailvideo.jwplayer.media.ads.ScheduledAdBreak;
import com.longtailvideo.jwplayer.media.ads.VmapEntry;
import com.longtailvideo.jwplayer.media.playlists.MediaFile;
import com.longtailvideo.jwplayer.util.AdJsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no fields, so one instance can serve every call.
 */
public final class AdEventParser implements EventParser {
	/**
	 * Only "tag" is required here; every other string falls back to null. The Boolean and array
	 * fields stay null when absent, so callers can tell "not reported" apart from false or empty.
	 */
	private static AdImpressionEvent parseImpression(JSONObject jsonObject) throws JSONException {

		String[] requiredCapabilities = null;
		String[] categories = null;
		VmapEntry vmap = null;
		Boolean conditionalAdOptOut = null;
		Boolean mediaFileCompliance = null;
		final AdPosition position = AdJsonUtils.parseAdPosition(jsonObject);
		final String adSystem = jsonObject.optString("adsystem", null);
		final String adTitle = jsonObject.optString("adtitle", null);
		final String adId = jsonObject.optString("adId", null);
		final String clickThroughUrl = jsonObject.optString("clickThroughUrl", null);
		final AdServer client = AdJsonUtils.parseAdClient(jsonObject);
		final String creativeType = jsonObject.optString("creativetype", null);
		final String isLinear = jsonObject.optString("linear", null);
		final JSONObject mediaFileObject = jsonObject.optJSONObject("mediafile");
		final MediaFile mediaFile = MediaFile.fromJson(mediaFileObject);
		final String tag = jsonObject.getString("tag");
		final String vastVersion = jsonObject.optString("vastversion", null);
		final String wrapper = jsonObject.optString("wrapper", null);
		final String creativeId = jsonObject.optString("creativeId", null);
		final String creativeAdId = jsonObject.optString("creativeAdId", null);
		// vmap, conditionalAdOptOut and mediaFileCompliance are read through has() first, so a
		// missing key leaves null instead of throwing. A key that is present but has the wrong
		// type still throws JSONException.
		if (jsonObject.has("vmap")) {
			vmap = VmapEntry.fromJson(jsonObject.getJSONObject("vmap"));
		}
		final String universalAdIdRegistry = jsonObject.optString("universalAdIdRegistry", null);
		final String universalAdIdValue = jsonObject.optString("universalAdIdValue", null);
		if (jsonObject.has("conditionalAdOptOut")) {
			conditionalAdOptOut = jsonObject.getBoolean("conditionalAdOptOut");
		}
		// A missing array leaves categories null, while an empty array gives a zero-length
		// String[]. For example, ["news","sport"] becomes a two-element array in the same order.
		final JSONArray categoryArray = jsonObject.optJSONArray("categories");
		if (categoryArray != null) {
			categories = new String[categoryArray.length()];
			for (int i = 0; i < categoryArray.length(); i++) {
				categories[i] = categoryArray.getString(i);
			}
		}
		if (jsonObject.has("mediaFileCompliance")) {
			mediaFileCompliance = jsonObject.getBoolean("mediaFileCompliance");
		}
		// The "nonComplianceReasons" key fills the requiredCapabilities argument, using the same
		// copy rules as categories.
		final JSONArray requiredCapabilitiesArray = jsonObject.optJSONArray("nonComplianceReasons");
		if (requiredCapabilitiesArray != null) {
			requiredCapabilities = new String[requiredCapabilitiesArray.length()];
			for (int i = 0; i < requiredCapabilitiesArray.length(); i++) {
				requiredCapabilities[i] = requiredCapabilitiesArray.getString(i);
			}
		}
		// Arguments are positional, and many neighbouring parameters are Strings, so swapping two
		// of them still compiles but puts values in the wrong fields.
		return new AdImpressionEvent(position, adSystem, adTitle, adId, clickThroughUrl, client, creativeType, isLinear, mediaFile, tag, vastVersion, wrapper, vmap, universalAdIdRegistry, universalAdIdValue, conditionalAdOptOut, categories, mediaFileCompliance, requiredCapabilities, creativeId, creativeAdId);
	}

	/**
	 * Reads a scheduled ad break from JSON text; item, breakid, offset and tags are all required.
	 * Any JSONException is printed and null is returned, so callers get null rather than an
	 * exception for a malformed schedule.
	 */
	private static ScheduledAdBreak parseAdSchedule(String json) {
		try {
			JSONObject schedule = new JSONObject(json);

			// Accepts either the schedule object itself or an object wrapping it. For example,
			// {"adSchedule":{...}} is unwrapped one level, while {"item":0,...} is used as is.
			if (schedule.has("adSchedule")) {
				schedule = schedule.getJSONObject("adSchedule");
			}
			int item = schedule.getInt("item");
			String id = schedule.getString("breakid");
			String offset = schedule.getString("offset");
			JSONArray tagsArray = schedule.getJSONArray("tags");
			List<String> tags = new ArrayList<String>();
			for (int i = 0; i < tagsArray.length(); i++) {
				tags.add(tagsArray.getString(i));
			}
			return new ScheduledAdBreak(item, id, tags, offset);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A null array yields null rather than an empty array, so "absent" and "empty" stay distinct
	 * for the event.
	 */
	private static String[] parseStringArray(JSONArray array) throws JSONException {
		if (array != null) {
			String[] entries = new String[array.length()];
			for (int i = 0; i < array.length(); i++) {
				entries[i] = array.getString(i);
			}

			return entries;
		}
		return null;
	}

	/**
	 * Required keys are adBreakId, adPlayId, viewable, companions and type; the rest are optional.
	 * Unlike the impression path, vastversion is read as an int with -1 as the fallback.
	 */
	private static AdMetaEvent parseAdMeta(JSONObject eventObject) throws JSONException {
		final AdServer client;
		final JSONObject adScheduleObject;
		final String adPlayId, adBreakId, tag, clickUrl, adSystem, linear, adTitle, description, adId, creativeId, creativeAdId, creativeType, adMessage, skipMessage, skipText, type, universalAdIdRegistry, universalAdIdValue;
		final MediaFile mediaFile;
		final boolean viewable;
		final AdPosition position;
		final Boolean conditionalAdOptOut, mediaFileCompliance;
		String[] nonComplianceReasons, categories;
		final int sequence, witem, wcount, skipOffset, vastVersion;

		client = AdJsonUtils.parseAdClient(eventObject);
		adBreakId = eventObject.getString("adBreakId");
		adPlayId = eventObject.getString("adPlayId");
		// offset falls back to an empty string, not null.
		String offset = eventObject.optString("offset", "");
		String id = eventObject.optString("id", null);
		tag = eventObject.optString("tag", null);
		position = AdJsonUtils.parseAdPosition(eventObject);
		// sequence, witem and wcount become -1 when absent, and skipOffset becomes 0.
		sequence = eventObject.optInt("sequence", -1);
		witem = eventObject.optInt("witem", -1);
		wcount = eventObject.optInt("wcount", -1);
		adSystem = eventObject.optString("adsystem", null);
		skipOffset = eventObject.optInt("skipOffset", 0);
		adScheduleObject = eventObject.optJSONObject("adSchedule");

		ScheduledAdBreak adSchedule;
		// The nested schedule is turned back into text and reparsed by parseAdSchedule. A
		// malformed schedule therefore leaves adSchedule null instead of failing the whole meta
		// event.
		if (adScheduleObject != null) {
			adSchedule = parseAdSchedule(adScheduleObject.toString());
		} else {
			adSchedule = null;
		}
		adTitle = eventObject.optString("adtitle", null);
		description = eventObject.optString("description", null);
		adId = eventObject.optString("adId", null);
		creativeId = eventObject.optString("creativeId", null);
		creativeAdId = eventObject.optString("creativeAdId", null);
		conditionalAdOptOut = eventObject.has("conditionalAdOptOut")? eventObject.getBoolean("conditionalAdOptOut"): null;
		vastVersion = eventObject.optInt("vastversion", -1);
		clickUrl = eventObject.optString("clickThroughUrl", null);
		linear = eventObject.optString("linear", null);
		mediaFileCompliance = eventObject.has("mediaFileCompliance")? eventObject.getBoolean("mediaFileCompliance"): null;
		nonComplianceReasons = parseStringArray(eventObject.optJSONArray("nonComplianceReasons"));
		JSONObject mediaFileObject = eventObject.optJSONObject("mediafile");
		mediaFile = MediaFile.fromJson(mediaFileObject);
		// viewable is an integer flag: 1 gives true, and 0 or a negative value gives false. A
		// missing key throws.
		viewable = eventObject.getInt("viewable") > 0;
		creativeType = eventObject.optString("creativetype", null);
		adMessage = eventObject.optString("adMessage", null);

		final List<CompanionAd> companions;

		// companions is required, and every element must be an object; an empty array gives an
		// empty list.
		JSONArray companionsArray = eventObject.getJSONArray("companions");
		companions = new ArrayList<CompanionAd>();
		for (int i = 0; i < companionsArray.length(); i++) {
			companions.add(CompanionAd.fromJson(companionsArray.getJSONObject(i)));
		}

		skipMessage = eventObject.optString("skipMessage", null);
		skipText = eventObject.optString("skipText", null);
		type = eventObject.getString("type");
		universalAdIdRegistry = eventObject.optString("universalAdIdRegistry", null);
		universalAdIdValue = eventObject.optString("universalAdIdValue", null);
		categories = parseStringArray(eventObject.optJSONArray("categories"));

		// The constructor arguments are positional, and most are Strings or ints, so their order
		// must match the AdMetaEvent constructor exactly.
		return new AdMetaEvent(client, adBreakId, adPlayId, offset, id, tag, position, sequence, witem, wcount, adSystem, skipOffset, adSchedule, adTitle, description, adId, creativeId, creativeAdId, conditionalAdOptOut, vastVersion, clickUrl, linear, mediaFileCompliance, nonComplianceReasons, mediaFile, viewable, creativeType, categories, adMessage, companions, skipMessage, skipText, type, universalAdIdRegistry, universalAdIdValue);
	}
	@Override
	public final PlayerEvent parse(Enum eventType, JSONObject eventObject) throws JSONException {
		PlayerEvent event = null;
		switch ((AdEventType) eventType) {
			case AD_WARNING:
				// As for errors, the tag falls back to the vmap value. Missing text fields become
				// "unknown" and missing codes become -1.
				event = new AdWarningEvent(eventObject.optString("tag", eventObject.optString("vmap", "unknown")), eventObject.optString("message", "unknown"), eventObject.optInt("adErrorCode", -1), eventObject.optInt("code", -1));
				break;
			case AD_IMPRESSION:
				event = parseImpression(eventObject);
				break;
			case AD_TIME:
				// AD_TIME requires duration, position and tag; sequence falls back to -1.
				event = new AdTimeEvent(AdJsonUtils.parseAdClient(eventObject), eventObject.optString("creativetype", null), eventObject.getDouble("duration"), eventObject.getDouble("position"), eventObject.optInt("sequence", -1), eventObject.getString("tag"));
				break;
			case AD_BREAK_START:
				event = new AdBreakStartEvent(AdJsonUtils.parseAdPosition(eventObject), AdJsonUtils.parseAdClient(eventObject));
				break;
			case AD_CLICK:
				// AD_CLICK requires both tag and creativetype, whereas AD_COMPLETE falls back to
				// empty strings for both.
				event = new AdClickEvent(AdJsonUtils.parseAdClient(eventObject), eventObject.getString("tag"), eventObject.getString("creativetype"));
				break;
			case AD_COMPANIONS:
				// Each companion is built with the same loop as in parseAdMeta.
				String tag = eventObject.getString("tag");
				JSONArray companionsArray = eventObject.getJSONArray("companions");
				List<CompanionAd> companions = new ArrayList<CompanionAd>();
				for (int i = 0; i < companionsArray.length(); i++) {
					companions.add(CompanionAd.fromJson(companionsArray.getJSONObject(i)));
				}
				event = new AdCompanionsEvent(tag, companions);
				break;
			case AD_COMPLETE:
				event = new AdCompleteEvent(AdJsonUtils.parseAdClient(eventObject), eventObject.optString("tag", ""), eventObject.optString("creativetype", ""));
				break;
			case AD_SCHEDULE:
				// Both the adbreaks array and tag are required.
				event = new AdScheduleEvent(AdJsonUtils.parseAdClient(eventObject), AdBreak.parseList(eventObject.getJSONArray("adbreaks")), eventObject.getString("tag"));
				break;
			case AD_PLAY:
				// State names are upper-cased with Locale.US, so "playing" becomes PLAYING
				// whatever the device locale is. A name that is not in PlayerState makes valueOf
				// throw IllegalArgumentException, which is not a JSONException.
				event = new AdPlayEvent(eventObject.getString("creativetype"), PlayerState.valueOf(eventObject.getString("newstate").toUpperCase(Locale.US)), PlayerState.valueOf(eventObject.getString("oldstate").toUpperCase(Locale.US)), eventObject.getString("tag"));
				break;
			case AD_PAUSE:
				event = new AdPauseEvent(eventObject.getString("creativetype"), PlayerState.valueOf(eventObject.getString("newstate").toUpperCase(Locale.US)), 
					PlayerState.valueOf(eventObject.getString("oldstate").toUpperCase(Locale.US)), eventObject.getString("tag"));
				break;
			case AD_BREAK_END:
				event = new AdBreakEndEvent(AdJsonUtils.parseAdPosition(eventObject), AdJsonUtils.parseAdClient(eventObject));
				break;
			case AD_BREAK_IGNORED:
				event = new AdBreakIgnoredEvent(AdJsonUtils.parseAdPosition(eventObject), AdJsonUtils.parseAdClient(eventObject));
				break;
			case AD_META:
				event = parseAdMeta(eventObject);
				break;
			case AD_ERROR:
				// Unlike warnings, errors keep only the tag and the message, with no codes.
				event = new AdErrorEvent(eventObject.optString("tag", eventObject.optString("vmap", "unknown")), eventObject.optString("message", "unknown"));
				break;
			case AD_STARTED:
				event = new AdStartedEvent(eventObject.getString("tag"), eventObject.getString("creativetype"));
				break;
			case AD_SKIPPED:
				event = new AdSkippedEvent(AdJsonUtils.parseAdClient(eventObject), eventObject.getString("creativetype"), eventObject.getString("tag"));
				break;
			case AD_REQUEST:
				// offset falls back to an empty string, while tag is required.
				event = new AdRequestEvent(AdJsonUtils.parseAdPosition(eventObject), AdJsonUtils.parseAdClient(eventObject), eventObject.optString("offset", ""), eventObject.getString("tag"));
				break;
			case BEFORE_PLAY:
				// BEFORE_PLAY and BEFORE_COMPLETE ignore the payload entirely.
				event = new BeforePlayEvent();
				break;
			case BEFORE_COMPLETE:
				event = new BeforeCompleteEvent();
				break;
			case AD_VIEWABLE_IMPRESSION:
				// The keys here are lower-case ("adschedule", "skipoffset"), unlike the camelCase
				// keys read in parseAdMeta, and the schedule object is passed on raw instead of
				// being parsed. The fallbacks also differ: witem and wcount are 0, viewable is 1,
				// and nothing is required.
				JSONObject adScheduleObject = null;
				if (eventObject.has("adschedule")) {
					adScheduleObject = eventObject.getJSONObject("adschedule");
				}
				int skipOffset = 0;
				if (eventObject.has("skipoffset")) {
					skipOffset = eventObject.getInt("skipoffset");
				}
				event = new AdViewableImpressionEvent(skipOffset, adScheduleObject, eventObject.optString("id", null), eventObject.optString("tag", null), AdJsonUtils.parseAdClient(eventObject), AdJsonUtils.parseAdPosition(eventObject), eventObject.optString("offset", null), eventObject.optInt("witem", 0), eventObject.optInt("wcount", 0), eventObject.optString("adBreakId", null), eventObject.optString("adPlayId", null), eventObject.optInt("viewable", 1), eventObject.optString("creativetype", null), eventObject.optString("type", null));
				break;
			default:
				eventType.name();
				break;
		}
		return event;
	}
}
