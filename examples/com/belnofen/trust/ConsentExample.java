/*
 * Runs, under Robolectric, the path a React Native host takes through the consent package. One
 * application context builds both the native module and the view manager, and an activity is
 * resumed as the host so a banner view can be made. The module's methods are then called in order:
 * initialize, SDK status, and (after a simulated user choice) consent status. Each call is given
 * its own Promise. At the end the test prints what each promise settled with and each event the
 * host sent to JS.
 */
package com.belnofen.trust;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** React Native's part: the host joins OTPackage, JS calls the module and sets the view's prop. */
@RunWith(RobolectricTestRunner.class)
public class ConsentExample {
    @Test
    public void run() throws Exception {
        ReactApplicationContext host = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        OTPackage otPackage = new OTPackage();
        // The cast holds only while the first native module is the consent module; a different
        // order fails here with a ClassCastException.
        OTConsent consent = (OTConsent) otPackage.createNativeModules(host).get(0);
        OTViewManager manager = (OTViewManager) otPackage.createViewManagers(host).get(0);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() because setup runs onCreate, and AppCompatActivity needs
        // an AppCompat theme there.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        AppCompatActivity activity = controller.setup().get();
        // Hands the resumed activity to the host before the banner view and the module calls need
        // it.
        host.onHostResume(activity);
        OTBannerView view = manager.createView(1, new ThemedReactContext(host, activity));

        Promise init = new Promise();
        consent.initializeConsent(new ReadableMap("domainIdentifier", "example-site",
                "sdkCategories", new ReadableArray("C0002")), init);
        Promise status = new Promise();
        consent.getSdkStatus(status);
        manager.updateProperty(view, "presentation", 0);
        // Acts as the user, accepting groups C0002 and C0003 on the SDK shown over this activity.
        OTPublishersHeadlessSDK.shownOver(activity).acceptAll("C0002", "C0003"); // the user's choice
        // Runs the work queued on the main looper, so the choice is applied before the consent
        // status of C0002 is asked for.
        shadowOf(Looper.getMainLooper()).idle();
        Promise group = new Promise();
        consent.getConsentStatus("C0002", group);

        System.out.println("initializeConsent " + init.settled);
        System.out.println("getSdkStatus " + status.settled);
        System.out.println("getConsentStatus(C0002) " + group.settled);
        for (String event : host.sentToJs) {
            System.out.println("to JS " + event);
        }
    }
}
