/*
 * Provides the OTView component to React Native. It creates banner views wired to its own SDK
 * instance. It turns the presentation prop into a call that opens the SDK's banner or
 * preference-center UI on the current activity. It also declares the seven direct events those
 * views emit, so JS handlers named after them receive them.
 */
package com.belnofen.trust;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import java.util.Map;

public class OTViewManager extends SimpleViewManager<OTBannerView> {
    public static final String REACT_CLASS = "OTView";

    /**
     * Kept for getCurrentActivity(), since the view-level context is not used to find the
     * activity.
     */
    ReactApplicationContext mCallerContext;

    private OTPublishersHeadlessSDK otPublishersHeadlessSDK;
    public OTViewManager(ReactApplicationContext reactContext) {
        super();
        mCallerContext = reactContext;
        // This SDK object is separate from the one the OTConsent module creates, and every view
        // from this manager shares it.
        this.otPublishersHeadlessSDK = new OTPublishersHeadlessSDK(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }


    @NonNull
    @Override
    public OTBannerView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new OTBannerView(reactContext, this.otPublishersHeadlessSDK);
    }

    @ReactProp(name = "presentation")
    public void setPresentation(OTBannerView otBannerView, @Nullable Integer presentation) {
        // The view argument is unused and the prop acts on the current activity. Each time React
        // sets the prop to 0 or 1, the UI is requested again.
        this.setPresentation(presentation);
    }

    /**
     * 0 shows the banner and 1 the preference center; other values and null do nothing. The
     * current activity is cast to AppCompatActivity, so any other
     * activity type throws ClassCastException.
     */
    void setPresentation(Integer presentation) {
        if (presentation == null) return;
        if (presentation.equals(0)) {
            if (this.otPublishersHeadlessSDK != null) {
                this.otPublishersHeadlessSDK.showBannerUI((AppCompatActivity) mCallerContext.getCurrentActivity());
            }
        } else if (presentation.equals(1)) {
            if (this.otPublishersHeadlessSDK != null) {
                this.otPublishersHeadlessSDK.showPreferenceCenterUI((AppCompatActivity) mCallerContext.getCurrentActivity());
            }
        }
    }

    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Each key is the event name the banner view emits, and registrationName is the JS prop
        // that receives it. The two are identical here, so a view prop such as onHideBanner gets
        // the onHideBanner event.
        return MapBuilder.of(
                "onHideBanner", MapBuilder.of(
                        "registrationName", "onHideBanner"),
                "onBannerClickedAcceptAll", MapBuilder.of(
                        "registrationName", "onBannerClickedAcceptAll"),
                "onBannerClickedRejectAll", MapBuilder.of(
                        "registrationName", "onBannerClickedRejectAll"),
                "onHidePreferenceCenter", MapBuilder.of(
                        "registrationName", "onHidePreferenceCenter"),
                "onPreferenceCenterAcceptAll", MapBuilder.of(
                        "registrationName", "onPreferenceCenterAcceptAll"),
                "onPreferenceCenterRejectAll", MapBuilder.of(
                        "registrationName", "onPreferenceCenterRejectAll"),
                "onPreferenceCenterConfirmChoices", MapBuilder.of(
                        "registrationName", "onPreferenceCenterConfirmChoices")
        );
    }
}
