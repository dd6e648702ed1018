/*
 * Checks that hasAdOfType finds an ad server named either by the advertising block's client or by
 * the ad schedule of the first playlist item that has one. It also checks that an empty config
 * finds none.
 */
package com.longtailvideo.jwplayer.entitlement;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.media.ads.AdServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdPlaybackCheckTest {
    /**
     * Turns single quotes into double quotes so JSON can be written inline; any apostrophe inside
     * a value would be turned too.
     */
    static PlayerConfig config(String s) throws Exception {
        return PlayerConfig.fromJson(new JSONObject(s.replace('\'', '"')));
    }

    @Test
    public void findsAdServerInAdvertisingBlockOrFirstScheduledItem() throws Exception {
        PlayerConfig block = config("{'advertising':{'client':'freewheel','schedule':'https://ads.test/s.xml'}}");
        assertTrue(AdPlaybackCheck.hasAdOfType(block, AdServer.FW));
        assertFalse(AdPlaybackCheck.hasAdOfType(block, AdServer.IMA));

        // The first item has no schedule, the second uses the IMA source and the third VAST; VAST
        // is not found, so only the first scheduled item counts.
        String items = "'playlist':[{'file':'a.mp4'},{'file':'b.mp4','adschedule':[{'source':'googima','tag':'t'}]},"
                + "{'file':'c.mp4','adschedule':[{'source':'vast','tag':'t'}]}]";
        PlayerConfig scheduled = config("{" + items + "}");
        assertTrue(AdPlaybackCheck.hasAdOfType(scheduled, AdServer.IMA));
        assertFalse(AdPlaybackCheck.hasAdOfType(scheduled, AdServer.VAST));
        // A block naming VAST does not stop the playlist check: the first scheduled item's IMA is
        // still found.
        assertTrue(AdPlaybackCheck.hasAdOfType(config("{'advertising':{'client':'vast'}," + items + "}"), AdServer.IMA));
        assertFalse(AdPlaybackCheck.hasAdOfType(config("{}"), AdServer.VAST));
    }
}
