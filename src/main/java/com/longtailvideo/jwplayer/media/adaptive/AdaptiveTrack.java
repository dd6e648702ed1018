package com.longtailvideo.jwplayer.media.adaptive;

import java.util.ArrayList;
import java.util.List;

import com.longtailvideo.jwplayer.util.JsonSerializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A quality level: its size, bitrate and label, its position in the published list (index) and
 * the engine's track number (trackIndex, not part of the JSON). Levels order by bitrate, then
 * height, then width; the automatic level, which has no engine track, orders above them all.
 */
public class AdaptiveTrack implements JsonSerializable, Comparable<AdaptiveTrack> {
    private int width;
    private int height;
    private int bitrate;
    private String label;
    /**
     * -1 until a position in the published list is set.
     */
    private int index = -1;
    /**
     * -1 means no engine track; the automatic level keeps this value.
     */
    private int trackIndex = -1;

    public AdaptiveTrack(int width, int height, int bitrate, String label) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.label = label;
    }

    public static AdaptiveTrack fromJson(JSONObject json) {
        // A missing size or bitrate reads as 0 and a missing label as null. trackIndex stays -1,
        // so every parsed level sorts as automatic.
        AdaptiveTrack track = new AdaptiveTrack(json.optInt("width", 0), json.optInt("height", 0),
                json.optInt("bitrate", 0), json.optString("label", null));
        track.setIndex(json.optInt("index", -1));
        return track;
    }

    /**
     * Reads the "levels" array of a levels event; without one the list is empty.
     */
    public static List<AdaptiveTrack> parseList(JSONObject json) {
        List<AdaptiveTrack> levels = new ArrayList<AdaptiveTrack>();
        JSONArray array = json.optJSONArray("levels");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject level = array.optJSONObject(i);
                // Non-object entries are skipped, so list positions can shift against the array.
                if (level != null) {
                    levels.add(fromJson(level));
                }
            }
        }
        return levels;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("width", width);
            json.put("height", height);
            json.put("bitrate", bitrate);
            json.putOpt("label", label);
            // index is written even at -1; trackIndex is never written.
            json.put("index", index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public int compareTo(AdaptiveTrack other) {
        // The engine-track check decides the order only when exactly one side has no track; two
        // automatic levels fall through to bitrate.
        if ((trackIndex < 0) != (other.trackIndex < 0)) {
            return trackIndex < 0 ? 1 : -1;
        }
        if (bitrate != other.bitrate) {
            return Integer.compare(bitrate, other.bitrate);
        }
        if (height != other.height) {
            return Integer.compare(height, other.height);
        }
        // Levels with equal bitrate, height and width compare as 0 even when their labels or
        // indexes differ. equals is the identity default, so this ordering is not consistent with
        // equals.
        return Integer.compare(width, other.width);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
    }
}
