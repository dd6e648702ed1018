// Stand-in for the IMA ad SDK's error event: tells the error listeners a request failed.
package com.google.ads.interactivemedia.v3.api;

public class AdErrorEvent {
    public interface AdErrorListener {
        void onAdError(AdErrorEvent event);
    }

    AdErrorEvent() {
    }
}
