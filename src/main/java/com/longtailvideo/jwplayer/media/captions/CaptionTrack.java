package com.longtailvideo.jwplayer.media.captions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An entry of the captions list that the web player reports; a Caption, so its URL can be
 * restored like a playlist item's.
 */
public class CaptionTrack extends Caption {
    public CaptionTrack(String url, String label, String kind, boolean isDefault) {
        super(url, label, kind, isDefault);
    }

    private CaptionTrack(JSONObject json) {
        super(json);
    }

    /**
     * Reads the "tracks" array of a captions list event; returns null if the text is not such an
     * object.
     */
    public static List<CaptionTrack> parseList(String json) {
        try {
            // Text that is not JSON, or has no "tracks" array, throws here and so yields null. A
            // single non-object entry fails the whole list the same way.
            JSONArray tracks = new JSONObject(json).getJSONArray("tracks");
            List<CaptionTrack> list = new ArrayList<CaptionTrack>();
            for (int i = 0; i < tracks.length(); i++) {
                list.add(new CaptionTrack(tracks.getJSONObject(i)));
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
