/*
 * Bridges consent-SDK UI callbacks to React Native. Each banner view registers one listener on the
 * SDK it is given. That listener relays seven banner and preference-center callbacks to JavaScript
 * as direct events addressed to the view's own id, with no payload. The view draws nothing; it
 * exists so the JS side has a component to attach handlers to. OTViewManager builds the instances
 * and declares the same seven event names, so a name added here must also be added there to reach
 * JS. The remaining callbacks are accepted and ignored.
 */
package com.belnofen.trust;

import android.content.Context;
import android.view.View;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.onetrust.otpublishers.headless.Public.OTEventListener;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

public class OTBannerView extends View {

    /**
     * Held to reach the JS event emitter; it is set once, from the constructor's context.
     */
    private ThemedReactContext reactContext;

    public OTBannerView(Context context, OTPublishersHeadlessSDK sdk) {
        super(context);
        // The cast requires a ThemedReactContext, which the view manager supplies. Any other
        // Context throws ClassCastException here, before a listener is registered.
        this.reactContext = (ThemedReactContext) context;
        // With a null SDK the view is still built but never emits events.
        if (sdk != null) {
            registerListener(sdk);
        }
    }

    private void registerListener(OTPublishersHeadlessSDK sdk) {
        sdk.addEventListener(new OTEventListener() {
            @Override
            public void onShowBanner() { }

            @Override
            public void onHideBanner() {
                if (OTBannerView.this.reactContext != null) {
                    // getId() is read when the callback fires, not at construction, so the tag
                    // React assigns after creation is the one that receives the event.
                    OTBannerView.this.reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                            OTBannerView.this.getId(),
                            "onHideBanner",
                            null);
                }
            }
            @Override
            public void onBannerClickedRejectAll() {
                if (OTBannerView.this.reactContext != null) {
                    // Every forwarded callback follows the same relay pattern. The event name
                    // string is the key JS registers under, so it must match the manager's
                    // exported name exactly.
                    OTBannerView.this.reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                            OTBannerView.this.getId(),
                            "onBannerClickedRejectAll",
                            null);
                }
            }

            @Override
            public void onBannerClickedAcceptAll() {
                if (OTBannerView.this.reactContext != null) {
                    OTBannerView.this.reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                            OTBannerView.this.getId(),
                            "onBannerClickedAcceptAll",
                            null);
                }
            }

            @Override
            public void onPreferenceCenterConfirmChoices() {
                if (OTBannerView.this.reactContext != null) {
                    OTBannerView.this.reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                            OTBannerView.this.getId(),
                            "onPreferenceCenterConfirmChoices",
                            null);
                }
            }

            @Override
            public void onShowPreferenceCenter() { }

            @Override
            public void onHidePreferenceCenter() {
                if (OTBannerView.this.reactContext != null) {
                    OTBannerView.this.reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                            OTBannerView.this.getId(),
                            "onHidePreferenceCenter",
                            null);
                }
            }

            // Purpose-level toggles are not forwarded; only whole-banner and preference-center
            // outcomes reach JS.
            @Override
            public void onPreferenceCenterPurposeConsentChanged(String purposeId, int consentStatus) { }

            @Override
            public void onPreferenceCenterPurposeLegitimateInterestChanged(String purposeId, int legitInterestStatus) { }

            @Override
            public void onPreferenceCenterRejectAll() {
                if (OTBannerView.this.reactContext != null) {
                    OTBannerView.this.reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                            OTBannerView.this.getId(),
                            "onPreferenceCenterRejectAll",
                            null);
                }
            }

            @Override
            public void onPreferenceCenterAcceptAll() {
                if (OTBannerView.this.reactContext != null) {
                    OTBannerView.this.reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
                            OTBannerView.this.getId(),
                            "onPreferenceCenterAcceptAll",
                            null);
                }
            }

            // All vendor-list callbacks are no-ops, so JS gets no signal when that screen opens or
            // closes.
            @Override
            public void onShowVendorList() { }

            @Override
            public void onHideVendorList() { }

            @Override
            public void onVendorConfirmChoices() { }

            @Override
            public void onVendorListVendorConsentChanged(String vendorId, int consentStatus) { }

            @Override
            public void onVendorListVendorLegitimateInterestChanged(String vendorId, int legitInterestStatus) { }
        });

    }
}
