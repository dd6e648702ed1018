/*
 * Runs Robolectric tests of the consent module and the banner view manager that OTPackage
 * provides. They share one React application context, whose sentToJs list records each message
 * sent to JavaScript. The tests check how initialization settles its promise, how the presentation
 * prop shows the consent UI over an activity, and how each choice and category broadcast reaches
 * JavaScript. They also check that destroying the host stops broadcasts from arriving.
 */
package com.belnofen.trust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class OTConsentTest {
    private final ReactApplicationContext host = new ReactApplicationContext(RuntimeEnvironment.getApplication());
    private final OTPackage otPackage = new OTPackage();
    private final OTConsent consent = (OTConsent) otPackage.createNativeModules(host).get(0);
    private final AppCompatActivity activity = activity();

    private static AppCompatActivity activity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // AppCompat activities need an AppCompat theme, which is set before setup drives the
        // activity through create, start and resume.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        return controller.setup().get();
    }

    /**
     * Reads the promise's settled text right after the call, so the call is expected to settle
     * synchronously.
     */
    private static String settled(Consumer<Promise> call) {
        Promise promise = new Promise();
        call.accept(promise);
        return promise.settled;
    }

    private String init(ReadableMap options) {
        return settled(p -> consent.initializeConsent(options, p));
    }

    private void broadcast(Intent intent) {
        // Limiting the intent to the app's package and idling the main looper delivers it to
        // registered receivers before the assertions run.
        host.sendBroadcast(intent.setPackage(host.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initializeWithOptionsResolvesBannerAndEmits() {
        // Before initialization the status resolves false. A successful init flips it to true and
        // emits exactly one init event.
        assertEquals("resolved: false", settled(consent::getSdkStatus));
        assertEquals("resolved: true", init(new ReadableMap("domainIdentifier", "site-1")));
        assertEquals("resolved: true", settled(consent::getSdkStatus));
        assertEquals(Collections.singletonList("SDKInitialized: null"), host.sentToJs);
    }

    @Test
    public void initializeWithNullOptionsHasNoDomainAndRejects() {
        // With null options there is no domain, so init rejects with code -1 and no event is sent.
        assertEquals("rejected -1: OT SDK Download Failed", init(null));
        assertEquals("resolved: false", settled(consent::getSdkStatus));
        assertEquals(Collections.emptyList(), host.sentToJs);
    }

    @Test
    public void bannerChoiceReachesJsAndConsentStatus() throws Exception {
        init(new ReadableMap("domainIdentifier", "site-1", "sdkCategories", new ReadableArray("C0002")));
        OTViewManager manager = (OTViewManager) otPackage.createViewManagers(host).get(0);
        OTBannerView view = manager.createView(7, new ThemedReactContext(host, activity));
        host.onHostResume(activity);
        // Before any choice is made, a category resolves -1.
        assertEquals("resolved: -1", settled(p -> consent.getConsentStatus("C0003", p)));

        // Presentation 0 shows the banner. Accepting all is reported as a banner click, then the
        // banner hiding, then the requested C0002 category with status 1.
        manager.updateProperty(view, "presentation", 0);
        OTPublishersHeadlessSDK.shownOver(activity).acceptAll("C0002", "C0003");
        shadowOf(Looper.getMainLooper()).idle();
        // C0003 was not requested, so its broadcast has no receiver here
        assertEquals(Arrays.asList("SDKInitialized: null", "#7 onBannerClickedAcceptAll: null",
                "#7 onHideBanner: null", "C0002: 1"), host.sentToJs);
        // C0003 sent no event, yet its consent status is read back as 1.
        assertEquals("resolved: 1", settled(p -> consent.getConsentStatus("C0003", p)));
    }

    @Test
    public void broadcastWithoutStatusGivesMinusOne() {
        init(new ReadableMap("domainIdentifier", "site-1", "sdkCategories", new ReadableArray("C0002")));
        // An intent without OTT_EVENT_STATUS is reported with status -1.
        broadcast(new Intent("C0002"));
        assertEquals(Arrays.asList("SDKInitialized: null", "C0002: -1"), host.sentToJs);
    }

    @Test
    public void hostDestroyReleasesReceivers() {
        // Destroying the host before anything is registered must not fail.
        host.onHostDestroy(); // nothing registered yet
        init(new ReadableMap("domainIdentifier", "site-1", "sdkCategories", new ReadableArray("C0002")));
        // After destroy, neither the category broadcast nor the init broadcast reaches JavaScript.
        host.onHostDestroy();
        broadcast(new Intent("C0002").putExtra("OTT_EVENT_STATUS", 1));
        broadcast(new Intent("SDKInitialized"));
        assertEquals(Collections.singletonList("SDKInitialized: null"), host.sentToJs);
    }

    @Test
    public void eachOutcomeReachesJsUnderItsExportedName() throws Exception {
        OTViewManager manager = (OTViewManager) otPackage.createViewManagers(host).get(0);
        OTBannerView view = manager.createView(3, new ThemedReactContext(host, activity));
        host.onHostResume(activity);
        manager.updateProperty(view, "presentation", 2);
        // Setting presentation 2 and then removing the prop leaves no consent UI shown.
        manager.updateProperty(view, "presentation", null); // prop removed in JS
        assertNull(OTPublishersHeadlessSDK.shownOver(activity));

        // The presentation is set again before every action so there is a UI to act on. This
        // covers accept, reject and close for presentations 0 and 1.
        for (int presentation = 0; presentation <= 1; presentation++) {
            manager.updateProperty(view, "presentation", presentation);
            OTPublishersHeadlessSDK.shownOver(activity).acceptAll("C0002");
            manager.updateProperty(view, "presentation", presentation);
            OTPublishersHeadlessSDK.shownOver(activity).rejectAll("C0002");
            manager.updateProperty(view, "presentation", presentation);
            OTPublishersHeadlessSDK.shownOver(activity).close();
        }
        manager.updateProperty(view, "presentation", 1);
        OTPublishersHeadlessSDK.shownOver(activity).confirmChoices("C0002", 1);

        assertEquals("#3 onBannerClickedAcceptAll: null", host.sentToJs.get(0));
        // Presentation 0 runs first, so its banner events lead, and the preference center's
        // accept-all is the sixth event.
        assertEquals("#3 onPreferenceCenterAcceptAll: null", host.sentToJs.get(5));
        Map<String, Map<String, String>> exported = manager.getExportedCustomDirectEventTypeConstants();
        TreeSet<String> sent = new TreeSet<>();
        for (String event : host.sentToJs) {
            // Cutting from index 3 drops the "#3 " tag prefix, so "#3 onHideBanner: null" gives
            // onHideBanner.
            String name = event.substring(3, event.indexOf(':'));
            assertEquals("#3 " + name + ": null", event);
            assertEquals(name, exported.get(name).get("registrationName"));
            sent.add(name);
        }
        // The sent names must equal the exported names, so every exported event occurs at least
        // once and nothing unexported is sent.
        assertEquals(new TreeSet<>(exported.keySet()), sent);
    }
}
