/*
 * Checks LicenseBridge, which turns license information from the web player into License objects
 * and passes on the player's ready signal. The bridge helper connects a LicenseBridge to the
 * general dispatcher of a fresh primary handler set and replaces its listener with one that counts
 * ready calls and collects stored licenses. licenseErrors reads what was logged under the LICENSE
 * ERROR tag. One test maps each edition string to a tier and checks the logged errors, and the
 * other shows that a general "ready" event reaches the callback only after the main looper runs.
 */
package com.longtailvideo.jwplayer.core.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;

import com.longtailvideo.jwplayer.license.License;
import com.longtailvideo.jwplayer.license.checks.LicenseTier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LicenseBridgeTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<License> licenses = new ArrayList<>();
    private int readies;

    private LicenseBridge bridge(HandlerSetup.HandlerSetPair pair) {
        LicenseBridge bridge = new LicenseBridge(context, pair.primarySet.general);
        // Both callbacks write into this test's fields, and those fields are what the assertions
        // read.
        bridge.listener = new LicenseBridge.LicenseCallback() {
            public void onReady() { readies++; }
            public void onLicenseStored(License license) { licenses.add(license); }
        };
        return bridge;
    }

    private List<String> licenseErrors() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LICENSE ERROR")) messages.add(item.msg);
        return messages;
    }

    @Test
    public void storeKeyInformationMapsTierLogsErrorsAndHandsLicenseToCallback() {
        LicenseBridge bridge = bridge(HandlerSetup.createEventHandlers(new WebView(context)));
        // Parallel arrays: types[i] is the edition string and tiers[i] the tier it should map to.
        // "ads" maps to LEGACY_ADS, and the capitalised "Invalid" still maps to INVALID.
        String[] types = {"free", "premium", "platinum", "enterprise", "unlimited", "ads", "trial", "developer", "Invalid"};
        LicenseTier[] tiers = {LicenseTier.FREE, LicenseTier.PREMIUM, LicenseTier.PLATINUM, LicenseTier.ENTERPRISE,
                LicenseTier.UNLIMITED, LicenseTier.LEGACY_ADS, LicenseTier.TRIAL, LicenseTier.DEVELOPER, LicenseTier.INVALID};
        for (int i = 0; i < types.length; i++) {
            // Only the trial entry at index 6 gets an expiry, 5000, which is stored as
            // expiryTimeMS. The other entries pass -1, which logs no expiration message; only the
            // INVALID entry logs one error in this loop.
            bridge.storeKeyInformation(types[i], "token" + i, i == 6 ? 5000L : -1L);
            assertEquals(tiers[i], licenses.get(i).tier);
            assertEquals("token" + i, licenses.get(i).key);
        }
        assertEquals(5000L, licenses.get(6).expiryTimeMS);
        // only the invalid tier may not set up; a trial key may expire, others not
        bridge.storeKeyInformation("premium", "t", 1000L);
        bridge.storeKeyInformation("invalid", "t", 1000L);
        String invalidTier = "The INVALID license tier does not allow the player to be set up.";
        assertEquals(Arrays.asList(invalidTier, "The license key carries an expiration date, but only trial and developer keys expire.",
                invalidTier, "The license key is invalid but carries an expiration date."), licenseErrors());
        assertEquals(11, licenses.size());
    }

    @Test
    public void readyFromWebPlayerIsForwarded() {
        HandlerSetup.HandlerSetPair pair = HandlerSetup.createEventHandlers(new WebView(context));
        bridge(pair);
        // Called directly on the test thread, yet the ready count stays 0 until idle runs, so the
        // bridge posts the delivery to the main looper.
        pair.handlers.general.onEvent("ready", "{\"setupTime\":12}");
        assertEquals(0, readies);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, readies);
    }
}
