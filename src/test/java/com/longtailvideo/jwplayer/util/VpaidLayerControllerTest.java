/*
 * Checks that VpaidLayerController switches a WebView's layer type in response to ad events sent
 * through the bridge's advertising handler, with a stub ad player that only counts stop calls.
 * Each event is followed by draining the main looper before the layer type and stop count are
 * asserted. After a play whose creative type is application/javascript, the layer is software.
 * After the VPAID ad completes, the layer is hardware again and the player has stopped once.
 */
package com.longtailvideo.jwplayer.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.longtailvideo.jwplayer.core.PlayerHost;
import com.longtailvideo.jwplayer.core.bridge.HandlerSetup;
import com.longtailvideo.jwplayer.core.bridge.WebHandlers;
import com.longtailvideo.jwplayer.core.playback.AbstractPlaybackProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VpaidLayerControllerTest {
    /**
     * Number of times adPlayer.stop() has run; each assertion compares it against a running total
     * across the whole test.
     */
    int stops;
    /**
     * Every playback call is a no-op or returns zero/false, so stop() is the only call the test
     * observes.
     */
    final AbstractPlaybackProvider adPlayer = new AbstractPlaybackProvider(null) {
        public long getDuration() { return 0; }
        public long getCurrentPosition() { return 0; }
        public long getPosition() { return 0; }
        public int getBufferPercentage() { return 0; }
        public boolean isAudioFile() { return false; }
        public void mute(boolean state) { }
        public void pause() { }
        public void play() { }
        public void seek(float position) { }
        public void setCurrentAudioTrack(int index) { }
        public void setCurrentQuality(int index) { }
        public boolean setFullscreen(boolean state) { return false; }
        public void setPlaybackRate(float rate) { }
        public void setSubtitlesTrack(int index) { }
        public void stop() { stops++; }
    };

    @Test
    public void layerFollowsTheAdEventsFromTheBridge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        HandlerSetup.HandlerSetPair pair = HandlerSetup.createEventHandlers(webView);
        new VpaidLayerController(webView, new PlayerHost(webView), pair.primarySet.advertising, pair.primarySet.general, adPlayer);
        WebHandlers.TypedHandler ads = pair.handlers.advertising;
        // Shared prefix of each adPlay payload; the creative type string and the closing brace are
        // appended at each use.
        String play = "{\"newstate\":\"playing\",\"oldstate\":\"buffering\",\"tag\":\"t\",\"creativetype\":";

        ads.onEvent("adPlay", play + "\"application/javascript\"}");
        idle();
        assertEquals(View.LAYER_TYPE_SOFTWARE, webView.getLayerType());
        ads.onEvent("adComplete", "{\"tag\":\"t\",\"creativetype\":\"vpaid-js\"}");
        idle();
        assertEquals(View.LAYER_TYPE_HARDWARE, webView.getLayerType());
        assertEquals(1, stops);

        // An mp4 ad through a googima break must leave the hardware layer alone and must not stop
        // the player, so stops stays 1.
        ads.onEvent("adPlay", play + "\"video/mp4\"}");
        ads.onEvent("adComplete", "{\"tag\":\"t\",\"creativetype\":\"video/mp4\"}");
        ads.onEvent("adBreakEnd", "{\"client\":\"googima\"}");
        idle();
        assertEquals(View.LAYER_TYPE_HARDWARE, webView.getLayerType());
        assertEquals(1, stops);

        // a VAST break that ends without its VPAID ad completing restores the hardware layer
        ads.onEvent("adPlay", play + "\"vpaid-js\"}");
        ads.onEvent("adBreakEnd", "{\"client\":\"vast\"}");
        idle();
        assertEquals(View.LAYER_TYPE_HARDWARE, webView.getLayerType());
        // The VAST break end restores the layer without a stop call, so the count is still 1.
        assertEquals(1, stops);
    }

    /**
     * Runs every task queued on the main looper, so the assertions see the effects of any work the
     * controller posted.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
