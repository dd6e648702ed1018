/*
 * An advertising configuration carrying its ad tags inline. toJson adds the tag list and optional
 * pod settings to the base JSON, and the copy constructor duplicates every tag so a copy can
 * change without touching the original.
 */
package com.longtailvideo.jwplayer.media.ads;

import java.util.List;

import com.longtailvideo.jwplayer.util.AdJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSchedule extends AdvertisingBase {
    private List<AdTag> ads;
    private String podMessage;
    private Boolean conditionalAdOptOut;
    private Integer creativeTimeout;

    public AdSchedule(AdServer server, List<AdTag> ads) {
        super(server);
        this.ads = ads;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        // Fields are added only when the base serialization succeeded; a null result is passed
        // through as is.
        if (json != null) {

            try {
                json.putOpt("schedule", AdJsonUtils.toJsonArray(ads));
                json.putOpt("podmessage", podMessage);
                json.putOpt("conditionaladoptout", conditionalAdOptOut);
                // putOpt skips null options; this key is camel-cased, unlike the others.
                json.putOpt("creativeTimeout", creativeTimeout);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    @Override
    public AdvertisingBase copy() {
        return new AdSchedule(this);
    }

    public AdSchedule(AdSchedule orig) {
        super(orig);
        // copyAll keeps a null list null and otherwise copies each AdTag.
        ads = AdTag.copyAll(orig.ads);
        podMessage = orig.podMessage;
        conditionalAdOptOut = orig.conditionalAdOptOut;
        creativeTimeout = orig.creativeTimeout;
    }

}
