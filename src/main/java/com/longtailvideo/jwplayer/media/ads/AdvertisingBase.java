/*
 * Models the advertising block of a player config and builds it from JSON. fromJson picks the
 * concrete subclass from the type of "schedule", then fills the shared settings directly on the
 * new object. The copy constructor lets subclasses implement copy by duplicating these settings,
 * and toJson hands the whole object to AdJson.baseToJson.
 */
package com.longtailvideo.jwplayer.media.ads;

import java.util.ArrayList;
import java.util.List;

import com.longtailvideo.jwplayer.util.AdJsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The advertising block of a player config: the ad client and the settings common to every
 * schedule. A skip offset of -1 means unset.
 */
public abstract class AdvertisingBase extends AbstractAd {
    private AdServer client;
    private String adMessage;
    private int skipOffset = -1;
    private String cueText;
    private String skipText;
    private String skipMessage;
    /**
     * Boxed so that an absent "vpaidcontrols" key stays null, which is distinct from an explicit
     * false.
     */
    private Boolean vpaidControls;
    private JSONObject rules;

    public AdvertisingBase(AdServer client) {
        this.client = client;
    }

    /**
     * Copies each setting field by field; the rules JSONObject is the same instance as in orig, so
     * changing it affects both objects.
     */
    public AdvertisingBase(AdvertisingBase orig) {
        client = orig.client;
        adMessage = orig.adMessage;
        skipOffset = orig.skipOffset;
        cueText = orig.cueText;
        skipText = orig.skipText;
        skipMessage = orig.skipMessage;
        vpaidControls = orig.vpaidControls;
        rules = orig.rules;
    }

    public abstract AdvertisingBase copy();

    /**
     * A "schedule" array of ad tags gives an AdSchedule, a "schedule" string an AdScheduleUrl;
     * without a schedule the AdSchedule has no tags.
     */
    public static AdvertisingBase fromJson(JSONObject json) throws JSONException {
        AdServer client = AdJsonUtils.parseAdClient(json);
        AdvertisingBase ad;
        Object schedule = json.opt("schedule");
        if (schedule instanceof String) {
            ad = new AdScheduleUrl(client, (String) schedule);
        } else {
            // This branch also runs when "schedule" is an object or a number, and in that case
            // tags stay null as well.
            List<AdTag> tags = null;
            if (schedule instanceof JSONArray) {
                JSONArray array = (JSONArray) schedule;
                tags = new ArrayList<AdTag>();
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws if an entry is not an object, so one bad entry fails
                    // the whole parse with a JSONException.
                    tags.add(AdTag.fromJson(array.getJSONObject(i)));
                }
            }
            ad = new AdSchedule(client, tags);
        }
        // The shared settings are assigned after the subclass is chosen, straight into the private
        // fields, because both branches need them.
        ad.adMessage = json.optString("admessage", null);
        // A missing or non-numeric "skipoffset" gives -1.
        ad.skipOffset = json.optInt("skipoffset", -1);
        ad.cueText = json.optString("cuetext", null);
        ad.skipText = json.optString("skiptext", null);
        ad.skipMessage = json.optString("skipmessage", null);
        if (json.has("vpaidcontrols")) {
            // getBoolean accepts true or false, or the strings "true" or "false", and throws a
            // JSONException for anything else.
            ad.vpaidControls = json.getBoolean("vpaidcontrols");
        }
        ad.rules = json.optJSONObject("rules");
        return ad;
    }

    @Override
    public JSONObject toJson() {
        return AdJson.baseToJson(this);
    }

    public AdServer getClient() {
        return client;
    }

    /**
     * The ad server of this block; the same value as getClient.
     */
    public AdServer getSource() {
        return client;
    }

    public String getAdMessage() {
        return adMessage;
    }

    public int getSkipOffset() {
        return skipOffset;
    }

    public String getCueText() {
        return cueText;
    }

    public String getSkipText() {
        return skipText;
    }

    public String getSkipMessage() {
        return skipMessage;
    }

    public Boolean getVpaidControls() {
        return vpaidControls;
    }

    public JSONObject getRules() {
        return rules;
    }
}
