// Stand-in for the consent SDK's listener of its UI: what is shown and hidden and what the user
// chose (the stand-in tells of banner and preference-centre outcomes only).
package com.onetrust.otpublishers.headless.Public;

public interface OTEventListener {
    void onShowBanner();

    void onHideBanner();

    void onBannerClickedRejectAll();

    void onBannerClickedAcceptAll();

    void onPreferenceCenterConfirmChoices();

    void onShowPreferenceCenter();

    void onHidePreferenceCenter();

    void onPreferenceCenterPurposeConsentChanged(String purposeId, int consentStatus);

    void onPreferenceCenterPurposeLegitimateInterestChanged(String purposeId, int legitInterestStatus);

    void onPreferenceCenterRejectAll();

    void onPreferenceCenterAcceptAll();

    void onShowVendorList();

    void onHideVendorList();

    void onVendorConfirmChoices();

    void onVendorListVendorConsentChanged(String vendorId, int consentStatus);

    void onVendorListVendorLegitimateInterestChanged(String vendorId, int legitInterestStatus);
}
