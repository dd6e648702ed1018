// Stand-in for the consent SDK. It reaches no server: a data load succeeds when it has a storage
// location and a domain identifier. Consent per category (1 given, 0 refused, -1 unknown) is kept
// in the app's shared preferences, so every instance sees it; each change is broadcast inside the
// app as an intent whose action is the category, with the status in OTT_EVENT_STATUS. Its banner
// and preference centre are shown over an activity, where the user's choice (acceptAll, rejectAll,
// confirmChoices, close on the instance that shownOver gives) is told to its event listeners.
package com.onetrust.otpublishers.headless.Public;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

public class OTPublishersHeadlessSDK {
    private static final Map<Activity, OTPublishersHeadlessSDK> UI_SHOWN = new WeakHashMap<>();

    private final Context context;
    private final List<OTEventListener> eventListeners = new ArrayList<>();
    private Activity shownOver;
    private boolean preferenceCenter;

    public OTPublishersHeadlessSDK(Context context) {
        this.context = context.getApplicationContext();
    }

    public void initOTSDKData(String storageLocation, String domainIdentifier, String languageCode,
                              OTSdkParams otSdkParams, OTCallback callback) {
        if (TextUtils.isEmpty(storageLocation) || TextUtils.isEmpty(domainIdentifier)) {
            callback.onFailure(new OTResponse("Nothing to load without a storage location and domain identifier"));
        } else {
            callback.onSuccess(new OTResponse("Loaded " + domainIdentifier + " (" + languageCode + ")"));
        }
    }

    /** True until the user has given or refused consent for some category. */
    public boolean shouldShowBanner() {
        return consent().getAll().isEmpty();
    }

    public int getConsentStatusForGroupId(String groupId) {
        return consent().getInt(groupId, -1);
    }

    public void addEventListener(OTEventListener listener) {
        eventListeners.add(listener);
    }

    public void showBannerUI(AppCompatActivity activity) {
        // Nothing is drawn here, unlike the real SDK, which displays its banner; this only records
        // the activity so shownOver finds it.
        show(activity, false);
        tell(OTEventListener::onShowBanner);
    }

    public void showPreferenceCenterUI(AppCompatActivity activity) {
        show(activity, true);
        tell(OTEventListener::onShowPreferenceCenter);
    }

    /** The SDK whose banner or preference centre is shown over the activity; null if none is. */
    public static OTPublishersHeadlessSDK shownOver(Activity activity) {
        return UI_SHOWN.get(activity);
    }

    /** The user accepts all the categories the UI lists. */
    public void acceptAll(String... categories) {
        save(1, categories);
        tell(preferenceCenter ? OTEventListener::onPreferenceCenterAcceptAll : OTEventListener::onBannerClickedAcceptAll);
        close();
    }

    /** The user rejects all the categories the UI lists. */
    public void rejectAll(String... categories) {
        save(0, categories);
        tell(preferenceCenter ? OTEventListener::onPreferenceCenterRejectAll : OTEventListener::onBannerClickedRejectAll);
        close();
    }

    /** In the preference centre, the user confirms the status chosen for a category. */
    public void confirmChoices(String category, int status) {
        save(status, category);
        tell(OTEventListener::onPreferenceCenterConfirmChoices);
        close();
    }

    /** The banner or preference centre is closed. */
    public void close() {
        UI_SHOWN.remove(shownOver);
        shownOver = null;
        tell(preferenceCenter ? OTEventListener::onHidePreferenceCenter : OTEventListener::onHideBanner);
    }

    private void show(Activity activity, boolean preferenceCenter) {
        UI_SHOWN.put(activity, this);
        this.shownOver = activity;
        this.preferenceCenter = preferenceCenter;
    }

    private void save(int status, String... categories) {
        for (String category : categories) {
            if (consent().getInt(category, -1) != status) {
                consent().edit().putInt(category, status).commit();
                context.sendBroadcast(new Intent(category).putExtra("OTT_EVENT_STATUS", status)
                        .setPackage(context.getPackageName()));
            }
        }
    }

    private void tell(Consumer<OTEventListener> event) {
        for (OTEventListener listener : eventListeners) {
            event.accept(listener);
        }
    }

    private SharedPreferences consent() {
        return context.getSharedPreferences("consent-stand-in", Context.MODE_PRIVATE);
    }
}
