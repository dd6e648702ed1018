/*
 * Holds one ad break, made of a type, an offset and an optional VMAP entry, and converts it to and
 * from JSON.
 */
package com.longtailvideo.jwplayer.media.ads;

import java.util.ArrayList;
import java.util.List;

import com.longtailvideo.jwplayer.util.JsonSerializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdBreak implements JsonSerializable {
	private String type;
	private String offset;
	private VmapEntry vmap;

	public AdBreak(String type, String offset, VmapEntry vmap) {
		this.type = type;
		this.offset = offset;
		this.vmap = vmap;
	}

	/**
	 * Elements that fail to parse are logged and skipped, so the result can be shorter than the
	 * input array.
	 */
	public static List<AdBreak> parseList(JSONArray breakJson) {
        List<AdBreak> adBreaks = new ArrayList<AdBreak>();
        for (int i=0; i<breakJson.length(); i++) {
            try {
                adBreaks.add(fromJson(breakJson.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return adBreaks;
    }
	
	public static AdBreak fromJson(JSONObject json) throws JSONException {
		// optString with a null fallback keeps absent keys as null, and putOpt in toJson then
		// leaves them out again.
		String type = json.optString("type", null);
		String offset = json.optString("offset", null);
		VmapEntry vmap = null;
		// The vmap value is read as text and parsed into a VmapEntry, whereas toJson writes it
		// back as a nested object.
		if (json.has("vmap")) vmap = VmapEntry.parseVmap(json.getString("vmap"));
		return new AdBreak(type, offset, vmap);
	}

	@Override
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.putOpt("type", type);
			json.putOpt("offset", offset);
			if (vmap != null) json.put("vmap", vmap.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

}
