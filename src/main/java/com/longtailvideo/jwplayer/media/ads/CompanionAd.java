/*
 * Holds a companion ad: click and resource URLs, size, creative type and creative-view tracking
 * URLs. fromJson reads these from a JSON object and returns null when any required field is
 * missing or cannot be read.
 */
package com.longtailvideo.jwplayer.media.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.longtailvideo.jwplayer.util.AdJsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanionAd {

    private String clickUrl;
    private List<String> creativeViews;
    private int height;
    private int width;
    private String resourceUrl;
    private CreativeType creativeType;

    /**
     * Height comes before width in this argument list.
     */
    public CompanionAd(String clickUrl, int height, int width, String resourceUrl, CreativeType creativeType, List<String> creativeViews) {
        this.clickUrl = clickUrl;
        this.height = height;
        this.width = width;
        this.resourceUrl = resourceUrl;
        this.creativeType = creativeType;
        this.creativeViews = creativeViews;
    }

    public static CompanionAd fromJson(JSONObject json) {



        try {
            // click, resource, height and width are required: getString and getInt throw when one
            // is missing, and the catch below turns that into a null result.
            String click = json.getString("click");
            String resourceUrl = json.getString("resource");
            CreativeType type = AdJsonUtils.parseAdType(json);
            int height = json.getInt("height");
            int width = json.getInt("width");

            List<String> creativeViews;
            if (json.has("creativeview")) {
                creativeViews = new ArrayList<String>();
                JSONArray array = json.getJSONArray("creativeview");
                for (int i = 0; i < array.length(); i++) {
                    creativeViews.add(array.getString(i));
                }
            } else {
                // Without "creativeview" the list is the shared immutable empty list, so callers
                // cannot add to it.
                creativeViews = Collections.emptyList();
            }

            return new CompanionAd(click, height, width, resourceUrl, type, creativeViews);

        } catch (JSONException e) {
            return null;
        }
    }
}
