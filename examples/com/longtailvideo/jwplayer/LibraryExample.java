/*
 * Drives the native bridge the way the web player does. createEventHandlers registers bridge
 * handlers on a WebView as JavaScript interfaces. The test looks up the one named SeekEventHandler
 * through Robolectric's WebView shadow and calls onEvent as page script would. onEvent matches the
 * event name to a SeekEvent constant, parses the JSON and posts delivery to the handler's Handler.
 * Only then do the registered listeners hear it.
 */
package com.longtailvideo.jwplayer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.longtailvideo.jwplayer.core.bridge.HandlerSetup;
import com.longtailvideo.jwplayer.core.bridge.WebHandlers;
import com.longtailvideo.jwplayer.core.bridge.events.SeekEvent;
import com.longtailvideo.jwplayer.events.listeners.SeekListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The library's bridge: the web player sends a seek event, a registered listener hears it. */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    @Test
    public void run() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        HandlerSetup.HandlerSetPair handlers = HandlerSetup.createEventHandlers(webView);
        handlers.primarySet.seek.addListener(SeekEvent.SEEK, (SeekListener) event ->
                System.out.println("listener got " + event.getClass().getSimpleName() + ": position " + event.getPosition() + ", offset " + event.getOffset()));

        // The payload the parser reads; the listener should print position 12.5 and offset 30.
        String message = "{\"position\":12.5,\"offset\":30}";
        System.out.println("web player -> SeekEventHandler.onEvent(\"seek\", " + message + ")");
        WebHandlers.BridgeHandler seekHandler =
                (WebHandlers.BridgeHandler) shadowOf(webView).getJavascriptInterface("SeekEventHandler");
        // The name must equal a SeekEvent constant's event name, otherwise onEvent drops the event
        // silently.
        seekHandler.onEvent("seek", message);
        // Delivery is posted rather than run inline, so the listener prints only once the queued
        // work runs here.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
