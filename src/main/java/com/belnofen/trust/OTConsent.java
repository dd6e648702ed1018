/*
 * Exposes consent SDK setup and status to JavaScript as a native module and republishes SDK
 * broadcasts as device events. JS calls initializeConsent first. On success the module marks
 * itself initialized and resolves with whether the banner should be shown. It then re-registers
 * one broadcast receiver for every action in events and emits the initialized event. Each
 * broadcast is forwarded under its action name with its integer status, getConsentStatus and
 * getSdkStatus read SDK state, and host destroy drops the receiver registrations.
 */
package com.belnofen.trust;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.OTCallback;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OTConsent extends ReactContextBaseJavaModule implements LifecycleEventListener {
    public static final String REACT_CLASS = "OTConsent";
    /**
     * A single receiver object serves every action, so one unregisterReceiver call removes all its
     * filters at once.
     */
    BroadcastReceiver actionConsent;

    private final String SDK_INITIALIZED_EVENT = "SDKInitialized";

    private OTPublishersHeadlessSDK otPublishersHeadlessSDK;

    /**
     * Set true on the first successful init and never cleared, so getSdkStatus reports whether any
     * init has succeeded.
     */
    private boolean isInitialized = false;

    /**
     * Broadcast actions to listen for. It always starts with the initialized event, and each
     * initializeConsent call appends those of its sdkCategories that it does not hold yet.
     */
    private ArrayList<String> events = new ArrayList<String>();

    public OTConsent(ReactApplicationContext reactContext) {
        super(reactContext);
        this.actionConsent = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The action becomes the JS event name. Example: a broadcast for C0002 carrying
                // OTT_EVENT_STATUS 1 emits "C0002" with 1; without that extra it emits -1.
                sendEvent(intent.getAction(), intent.getIntExtra("OTT_EVENT_STATUS", -1));
            }
        };
        // Built eagerly in the constructor, so getConsentStatus can query it even before
        // initializeConsent has run.
        this.otPublishersHeadlessSDK = new OTPublishersHeadlessSDK(reactContext);
        reactContext.addLifecycleEventListener(this);
        // Seeding the list guarantees the initialized action is always among the registered
        // filters.
        events.add(SDK_INITIALIZED_EVENT);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    private void sendEvent(String eventName, Object params) {
        ReactContext reactContext = this.getReactApplicationContext();
        if (reactContext == null) return;
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    @ReactMethod
    public void getSdkStatus(Promise promise) {
        promise.resolve(this.isInitialized);
    }

    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        Map<String, String> sdkCategories = new HashMap<>();
        Map<String, String> sdkEvents = new HashMap<>();
        // Maps symbolic names to group id strings, which JS can pass as sdkCategories entries or
        // as the groupId of getConsentStatus.
        sdkCategories.put("PERFORMANCE_SDKS", "C0002");
        sdkCategories.put("FUNCTIONAL_SDKS", "C0003");

        sdkEvents.put("SDKInitialized", SDK_INITIALIZED_EVENT);

        constants.put("SDK_CATEGORIES", sdkCategories);
        constants.put("SDK_EVENTS", sdkEvents);
        return constants;
    }

    @ReactMethod
    public void getConsentStatus(String groupId, Promise promise) {
        ReactContext reactContext = getReactApplicationContext();
        // Rejects with code -1 instead of throwing when either the context or the SDK is missing.
        if (reactContext != null && this.otPublishersHeadlessSDK != null) {
            int status = this.otPublishersHeadlessSDK.getConsentStatusForGroupId(groupId);
            promise.resolve(status);
        } else {
            promise.reject("-1", "No Context Or OT SDK not Initialized");
        }
    }
    @ReactMethod
    public void initializeConsent(ReadableMap options, Promise promise) {
        // Defaults apply key by key, so an options map may supply any subset. A null map uses all
        // three defaults and adds no categories.
        String storageLocation = "cdn.cookielaw.org";
        String domainIdentifier = null;
        String languageCode = "en";
        if (options != null) {
            if (options.hasKey("storageLocation")) {
                storageLocation = options.getString("storageLocation");
            }
            if (options.hasKey("domainIdentifier")) {
                domainIdentifier = options.getString("domainIdentifier");
            }
            if (options.hasKey("languageCode")) {
                languageCode = options.getString("languageCode");
            }
            if (options.hasKey("sdkCategories")) {
                ReadableArray sdkCategories = options.getArray("sdkCategories");
                for (int i = 0; i < sdkCategories.size(); i++) {
                    // Duplicates within or across calls are skipped. Example: [C0002, C0003,
                    // C0002] leaves events as [SDKInitialized, C0002, C0003], and a later call
                    // with [C0003, C0004] only appends C0004. Entries are never removed.
                    if (!this.events.contains(sdkCategories.getString(i))) {
                        this.events.add(sdkCategories.getString(i));
                    }
                }
            }
        }

        // The region code is left null and the API version is fixed, so neither can be set from
        // JS.
        OTSdkParams otSdkParams =
                OTSdkParams.SdkParamsBuilder.newInstance()
                        .setOTRegionCode(null)
                        .setAPIVersion("6.10.0")
                        .build();

        otPublishersHeadlessSDK.initOTSDKData(storageLocation, domainIdentifier,
                languageCode, otSdkParams, new OTCallback() {
                    @Override
                    public void onSuccess(@NonNull OTResponse otResponse) {
                        if (otPublishersHeadlessSDK != null) {
                            isInitialized = true;
                            // The promise value is shouldShowBanner(), which JS can use to decide
                            // whether to present the banner view.
                            promise.resolve(otPublishersHeadlessSDK.shouldShowBanner());
                            // Receivers are registered before the initialized event is emitted.
                            // Each successful init replaces the earlier registrations.
                            stopListeningForConsentChanges();
                            listenForConsentChanges();
                            sendEvent(SDK_INITIALIZED_EVENT, null);
                        } else {
                            promise.reject("-1", "OT SDK Initialization Failed");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull OTResponse otResponse) {
                        // A download failure leaves isInitialized and the receiver registrations
                        // as they were.
                        promise.reject("-1", "OT SDK Download Failed");
                    }
                });
    }

    public void listenForConsentChanges() {
        ReactApplicationContext reactContext = getReactApplicationContext();
        // Registers one filter per action in events, so categories added by later init calls only
        // take effect on the next successful init.
        if (reactContext != null && this.otPublishersHeadlessSDK != null) {
            for (String action : this.events) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13+ takes an explicit export flag
                    reactContext.registerReceiver(this.actionConsent, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
                } else {
                    reactContext.registerReceiver(this.actionConsent, new IntentFilter(action));
                }
            }
        }
    }

    /**
     * Can run repeatedly: unregistering a receiver that is not registered raises
     * IllegalArgumentException, which is swallowed so the following re-registration still happens.
     */
    public void stopListeningForConsentChanges() {
        Context context = getReactApplicationContext();
        if (context == null) return;
        try {
            context.unregisterReceiver(actionConsent);
        } catch (IllegalArgumentException e) {
            // the receiver was never registered
        }
    }

    // Lifecycle Methods
    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        // Host destroy is the only lifecycle hook that acts; pause and resume keep the receivers
        // registered.
        stopListeningForConsentChanges();
    }
}
