/*
 * An advertising configuration that refers to its schedule by URL instead of listing ad tags; it
 * serializes and copies like AdSchedule.
 */
package com.longtailvideo.jwplayer.media.ads;

import org.json.JSONException;
import org.json.JSONObject;

public class AdScheduleUrl extends AdvertisingBase {
    private String scheduleUrl;

    public AdScheduleUrl(AdServer server, String scheduleUrl) {
        super(server);
        this.scheduleUrl = scheduleUrl;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        if (json != null) {
            try {
                // This is the same "schedule" key AdSchedule uses for its tag array, here holding
                // a plain string; a null URL leaves it out.
                json.putOpt("schedule", scheduleUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    @Override
    public AdvertisingBase copy() {
        return new AdScheduleUrl(this);
    }

    public AdScheduleUrl(AdScheduleUrl orig) {
        super(orig);
        this.scheduleUrl = orig.scheduleUrl;
    }
}
