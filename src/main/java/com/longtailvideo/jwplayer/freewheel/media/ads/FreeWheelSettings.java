/*
 * Holds the FreeWheel ids of an advertising block and writes them to JSON. The ids are set in the
 * constructor, and the custom parameters are set afterwards through setCustomParams.
 */
package com.longtailvideo.jwplayer.freewheel.media.ads;

import java.util.Map;

import com.longtailvideo.jwplayer.util.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FreeWheel settings of an advertising block ("fwsettings"), written with the keys that
 * AdJson.parseFreeWheelSettings reads.
 */
public class FreeWheelSettings implements JsonSerializable {
    private Integer networkId;
    private String serverId;
    private String profileId;
    private String sectionId;
    private String mediaId;
    private Map<String, String> customParams;

    public FreeWheelSettings(Integer networkId, String serverId, String profileId, String sectionId, String mediaId) {
        this.networkId = networkId;
        this.serverId = serverId;
        this.profileId = profileId;
        this.sectionId = sectionId;
        this.mediaId = mediaId;
    }

    public void setCustomParams(Map<String, String> customParams) {
        this.customParams = customParams;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null values, so an id that was not given leaves its key out of the JSON
            // rather than writing null.
            json.putOpt("networkid", networkId);
            json.putOpt("serverid", serverId);
            json.putOpt("profileid", profileId);
            json.putOpt("sectionid", sectionId);
            json.putOpt("mediaid", mediaId);
            // Custom parameters go under "custom" as a nested object only when a map was set; an
            // empty map still gives an empty object.
            if (customParams != null) {
                json.put("custom", new JSONObject(customParams));
            }
        } catch (JSONException e) {
            // On a JSONException the stack trace is printed, and the object is returned with
            // whatever keys were written before the failure.
            e.printStackTrace();
        }
        return json;
    }
}
