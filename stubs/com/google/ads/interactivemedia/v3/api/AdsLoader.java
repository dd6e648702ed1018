// Stand-in for the IMA ad SDK's loader, a plain ad service: a stream request gets a stream manager,
// handed to the loaded listeners; a missing request is reported to the error listeners. It answers
// on the main looper once requestStream has returned, as the service does. Nothing is fetched and
// no ads play.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AdsLoader {
    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }

    private final List<AdsLoadedListener> loadedListeners = new ArrayList<>();
    private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();

    public void addAdsLoadedListener(AdsLoadedListener listener) {
        loadedListeners.add(listener);
    }

    public void removeAdsLoadedListener(AdsLoadedListener listener) {
        loadedListeners.remove(listener);
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void removeAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.remove(listener);
    }

    public void requestStream(StreamRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> answer(request));
    }

    private void answer(StreamRequest request) {
        if (request == null) {
            for (AdErrorEvent.AdErrorListener listener : new ArrayList<>(errorListeners)) {
                listener.onAdError(new AdErrorEvent());
            }
            return;
        }
        AdsManagerLoadedEvent event = new AdsManagerLoadedEvent(new StreamManager(request));
        for (AdsLoadedListener listener : new ArrayList<>(loadedListeners)) {
            listener.onAdsManagerLoaded(event);
        }
    }

    // The content has ended; this stand-in has no postrolls to play for it.
    public void contentComplete() {
    }
}
