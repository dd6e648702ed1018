/*
 * Round-trip tests for the ad JSON types: AdTag, the AdvertisingBase subclasses, AdBreak, the
 * FreeWheel settings and CompanionAd. Expected values are JSON strings built in the test, so
 * toString comparisons also check the order in which toJson writes keys, because Android's
 * JSONObject keeps insertion order. Each test reads input, writes it back, and often reads its own
 * output again to check that the written form is accepted.
 */
package com.longtailvideo.jwplayer.media.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdJsonTest {
    /**
     * Lets test JSON use single quotes; every apostrophe becomes a double quote, so values cannot
     * hold a literal apostrophe.
     */
    static JSONObject j(String s) throws Exception {
        return new JSONObject(s.replace('\'', '"'));
    }

    @Test
    public void adTagsReadAndWrittenBack() throws Exception {
        // The nested form keeps source and tag under "ad". The written form moves them to the top
        // level and writes googima as ima.
        AdTag nested = AdTag.fromJson(j("{'offset':'pre','type':'nonlinear','ad':{'source':'googima','tag':['a.xml','b.xml']},'custParams':{'k':'v'}}"));
        String out = j("{'source':'ima','tag':['a.xml','b.xml'],'offset':'pre','type':'nonlinear','custParams':{'k':'v'}}").toString();
        assertEquals(out, nested.toJson().toString());
        // Reading the written JSON back gives the same output, so fromJson accepts what toJson
        // writes.
        assertEquals(out, AdTag.fromJson(nested.toJson()).toJson().toString());

        // The upper-case FREEWHEEL is read as AdServer.FW and written as fw; without a type,
        // linear is written.
        AdTag single = AdTag.fromJson(j("{'source':'FREEWHEEL','tag':'t.xml','offset':'10'}"));
        assertEquals(AdServer.FW, single.getSource());
        assertEquals(j("{'source':'fw','tag':'t.xml','offset':'10','type':'linear'}").toString(), single.toJson().toString());
        // An empty custParams object is written back as {} instead of being dropped.
        assertEquals("{}", AdTag.fromJson(j("{'tag':'t.xml','custParams':{}}")).toJson().getJSONObject("custParams").toString());
    }

    @Test
    public void advertisingBlocksAndBaseJson() throws Exception {
        // A schedule array gives an AdSchedule; googima becomes ima and each schedule entry gains
        // type linear.
        AdvertisingBase schedule = AdvertisingBase.fromJson(j("{'client':'googima','admessage':'m','skipoffset':5,'cuetext':'c',"
                + "'skiptext':'s','skipmessage':'sm','vpaidcontrols':true,'rules':{'startOn':2,'frequency':3},'schedule':[{'source':'vast','tag':'t.xml','offset':'pre'}]}"));
        assertTrue(schedule instanceof AdSchedule);
        String out = j("{'client':'ima','admessage':'m','skipoffset':5,'cuetext':'c','skiptext':'s','skipmessage':'sm','vpaidcontrols':true,"
                + "'rules':{'startOn':2,'frequency':3},'schedule':[{'source':'vast','tag':'t.xml','offset':'pre','type':'linear'}]}").toString();
        assertEquals(out, schedule.toJson().toString());

        // A schedule URL; no client means VAST and an unset skip offset is left out.
        AdvertisingBase url = AdvertisingBase.fromJson(j("{'schedule':'https://ads.test/s.xml'}"));
        assertTrue(url instanceof AdScheduleUrl);
        assertEquals(j("{'client':'vast','schedule':'https://ads.test/s.xml'}").toString(), url.toJson().toString());
    }

    @Test
    public void adBreakReadsVmapStringAndSkipsBadEntries() throws Exception {
        // Here vmap is a JSON string; the output holds it as a parsed object, and the object form
        // is read the same way.
        JSONObject in = j("{'type':'linear','offset':'pre'}").put("vmap", "{\"id\":\"v1\",\"item\":0,\"breakid\":\"b1\",\"timeoffset\":\"start\"}");
        String out = j("{'type':'linear','offset':'pre','vmap':{'id':'v1','item':0,'breakid':'b1','timeoffset':'start'}}").toString();
        assertEquals(out, AdBreak.fromJson(in).toJson().toString());
        assertEquals(out, AdBreak.fromJson(j(out)).toJson().toString());
        // Of the two entries, the one with only an empty vmap string is left out, so the list has
        // one element.
        assertEquals(1, AdBreak.parseList(new JSONArray().put(in).put(j("{'vmap':'{}'}"))).size());
    }

    @Test
    public void freeWheelSettingsAndCompanions() throws Exception {
        JSONObject fw = j("{'networkid':42,'serverid':'https://fw.test','profileid':'p','sectionid':'s','mediaid':'m','custom':{'k':'v'}}");
        // Settings are read from the "fwsettings" key, so passing the bare settings object with no
        // such key gives null.
        assertEquals(fw.toString(), AdJson.parseFreeWheelSettings(new JSONObject().put("fwsettings", fw)).toJson().toString());
        assertNull(AdJson.parseFreeWheelSettings(fw));
        // An empty custom object is kept in the written settings.
        fw.put("custom", new JSONObject());
        assertEquals(fw.toString(), AdJson.parseFreeWheelSettings(new JSONObject().put("fwsettings", fw)).toJson().toString());

        JSONObject companion = j("{'click':'https://c.test','resource':'https://r.test/i.png','type':'static','height':60,'width':300,'creativeview':['https://v.test']}");
        // A companion with every field parses; without width, fromJson returns null.
        assertNotNull(CompanionAd.fromJson(companion));
        companion.remove("width");
        assertNull(CompanionAd.fromJson(companion));
    }
}
