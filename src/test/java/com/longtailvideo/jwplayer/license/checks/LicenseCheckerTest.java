/*
 * Checks LicenseChecker in two ways. checkFeature is tried on every feature and tier pair against
 * a table of the lowest tier each feature allows, and the number of refusals is compared with the
 * log lines under the "LICENSE ERROR" tag. requiredFeatures is checked on configs built from JSON.
 */
package com.longtailvideo.jwplayer.license.checks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LicenseCheckerTest {

    @Test
    public void checkFeatureAllowsFeaturesFromTheirLowestTier() {
        Context context = RuntimeEnvironment.getApplication();
        // The lowest array is indexed in parallel with LicenseFeature.values(), so its entries
        // must follow the enum's declaration order, six features in all.
        LicenseFeature[] features = LicenseFeature.values();
        // lowest tier allowed: SETUP FREE, CASTING PREMIUM, ADS PLATINUM, the others ENTERPRISE
        LicenseTier[] lowest = {LicenseTier.FREE, LicenseTier.PREMIUM, LicenseTier.PLATINUM,
                LicenseTier.ENTERPRISE, LicenseTier.ENTERPRISE, LicenseTier.ENTERPRISE};
        int refused = 0;
        for (int f = 0; f < features.length; f++) {
            for (LicenseTier tier : LicenseTier.values()) {
                // INVALID is always refused; any other tier passes when its ordinal reaches the
                // feature's lowest tier. For example, CASTING at FREE is refused because FREE
                // comes before PREMIUM. This relies on tiers being declared from lowest to
                // highest.
                boolean expected = tier != LicenseTier.INVALID && tier.ordinal() >= lowest[f].ordinal();
                assertEquals(features[f] + " " + tier, expected, LicenseChecker.checkFeature(context, features[f], tier));
                if (!expected) refused++;
            }
        }
        // Each refusal must write exactly one log line under the tag, and each allowed check must
        // write none.
        assertEquals(refused, ShadowLog.getLogsForTag("LICENSE ERROR").size());
        // The first feature is allowed from FREE, so its only refusal is INVALID, and that is the
        // first line logged.
        assertEquals("This feature is not available with the INVALID license tier.", ShadowLog.getLogsForTag("LICENSE ERROR").get(0).msg);
    }

    @Test
    public void requiredFeaturesListsAdsDrmRecommendationsAndDaiOnce() throws Exception {
        // Both items carry imaDaiSettings, yet IMA_DAI appears only once; the expected order is
        // ADS, DRM, RECOMMENDATIONS, IMA_DAI.
        PlayerConfig config = PlayerConfig.fromJson(new JSONObject("{\"advertising\":{},\"recommendations\":\"feed.json\",\"playlist\":["
                + "{\"file\":\"a.mp4\",\"drm\":{},\"imaDaiSettings\":{\"videoId\":\"v\"}},"
                + "{\"file\":\"b.mp4\",\"imaDaiSettings\":{\"videoId\":\"w\"}}]}"));
        assertArrayEquals(new LicenseFeature[] {LicenseFeature.ADS, LicenseFeature.DRM, LicenseFeature.RECOMMENDATIONS, LicenseFeature.IMA_DAI},
                LicenseChecker.requiredFeatures(config));
        // An empty config needs no features, so the array is empty rather than null.
        assertEquals(0, LicenseChecker.requiredFeatures(new PlayerConfig()).length);
        // ads given only by an item's schedule
        assertArrayEquals(new LicenseFeature[] {LicenseFeature.ADS}, LicenseChecker.requiredFeatures(PlayerConfig.fromJson(new JSONObject(
                "{\"playlist\":[{\"file\":\"a.mp4\"},{\"file\":\"b.mp4\",\"adschedule\":[{\"source\":\"vast\",\"tag\":\"t\"}]}]}"))));
    }
}
