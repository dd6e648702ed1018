/*
 * A VMAP break reference with an id, an optional item number, a break id and a time offset. It is
 * parsed from JSON text or an object and written back with absent values left out.
 */
package com.longtailvideo.jwplayer.media.ads;

import com.longtailvideo.jwplayer.util.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class VmapEntry implements JsonSerializable {
	private String id;
	private Integer item;
	private String breakId;
	private String timeOffset;

	public VmapEntry(String id, Integer item, String breakId, String timeOffset) {
		this.id = id;
		this.item = item;
		this.breakId = breakId;
		this.timeOffset = timeOffset;
	}

	public static VmapEntry parseVmap(String vmapJson) throws JSONException {
		JSONObject json = new JSONObject(vmapJson);
		return fromJson(json);
	}
	
	public static VmapEntry fromJson(JSONObject json) throws JSONException {
		String id = json.optString("id", null);
		// item stays null when absent, so toJson can omit it; a non-numeric value makes getInt
		// throw.
		Integer item = json.has("item") ? json.getInt("item") : null;
		// breakid and timeoffset are required: a missing key throws JSONException to the caller.
		String breakId = json.getString("breakid");
		String timeOffset = json.getString("timeoffset");

		return new VmapEntry(id, item, breakId, timeOffset);
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.putOpt("id", id);
			json.putOpt("item", item);
			json.putOpt("breakid", breakId);
			json.putOpt("timeoffset", timeOffset);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

}
