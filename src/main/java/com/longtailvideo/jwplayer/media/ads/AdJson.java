/*
 * Static JSON helpers for ad settings. parseFreeWheelSettings reads the "fwsettings" object into a
 * FreeWheelSettings, adding custom key-value parameters when present, and returns null if that
 * object is absent or any read fails. baseToJson writes the fields an AdvertisingBase holds and
 * returns null on a JSON error.
 */
package com.longtailvideo.jwplayer.media.ads;

import java.util.HashMap;
import java.util.Map;

import com.longtailvideo.jwplayer.freewheel.media.ads.FreeWheelSettings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdJson {

    public static FreeWheelSettings parseFreeWheelSettings(JSONObject fwjson) {

        try {
            if (fwjson.has("fwsettings")) {
                JSONObject fwsettings = fwjson.getJSONObject("fwsettings");
                // An absent networkid stays -1; only values below -1 become null, e.g. -5 gives
                // null while -1 and 0 pass through.
                Integer networkId = fwsettings.optInt("networkid", -1);
                if (networkId < -1) {
                    networkId = null;
                }
                // The "serverid" key feeds the serverUrl argument.
                String serverUrl = fwsettings.optString("serverid", null);
                String profileId = fwsettings.optString("profileid", null);
                String siteSection = fwsettings.optString("sectionid", null);
                String mediaId = fwsettings.optString("mediaid", null);

                FreeWheelSettings fw = new FreeWheelSettings(networkId, serverUrl, profileId, siteSection, mediaId);
                // Any JSONException while reading custom parameters turns the whole result into
                // null, not just that one parameter.
                if (fwsettings.has("custom")) {
                    JSONObject custom = fwsettings.getJSONObject("custom");
                    JSONArray array = custom.names();
                    Map<String, String> keyMap = new HashMap<String, String>();
                    for (int i = 0; array != null && i < array.length(); i++) {
                        String key = array.getString(i);
                        String value = custom.getString(key);
                        keyMap.put(key, value);
                    }
                    fw.setCustomParams(keyMap);
                }
                return fw;
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static JSONObject baseToJson(AdvertisingBase ad) {
        JSONObject json;
        try {
            json = new JSONObject();
            // The client is written as AdServer.toString(), the lower-cased constant name such as
            // "ima", not its label.
            json.putOpt("client", ad.getClient().toString());
            json.putOpt("admessage", ad.getAdMessage());
            // -1 marks an unset skip offset, so the key is left out.
            if (ad.getSkipOffset() != -1) {
                json.putOpt("skipoffset", ad.getSkipOffset());
            }
            json.putOpt("cuetext", ad.getCueText());
            json.putOpt("skiptext", ad.getSkipText());
            json.putOpt("skipmessage", ad.getSkipMessage());
            json.putOpt("vpaidcontrols", ad.getVpaidControls());
            json.putOpt("rules", ad.getRules());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }
}
