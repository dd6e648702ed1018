/*
 * Checks three behaviors: request interception in InterceptingWebViewClient, its handling of
 * navigation, and that a SafeWebView ignores loads and scripts once destroyed. Interception is
 * tested in three cases. A whitelisted asset under the intercept prefix is served from the app's
 * assets, with a MIME type taken from its extension. Another path under the same prefix gets an
 * empty 403. The same path on another host returns null, so the WebView loads it itself.
 */
package com.longtailvideo.jwplayer.core.webview;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InterceptingWebViewClientTest {
    /**
     * Used both as the whitelist entry and as the path after the intercept prefix.
     */
    private static final String ASSET = "com/longtailvideo/player/jwplayer.js";
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Only getUrl carries test input; method, headers and flags are fixed to a plain GET.
     */
    public static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void whitelistedAssetServedRestOfPrefixForbiddenRemoteLeftToWebView() throws Exception {
        // Registers the js extension so that the served response's MIME type can be checked.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("js", "text/javascript");
        InterceptingWebViewClient client = new InterceptingWebViewClient(context, null);
        WebView webView = new WebView(context);
        client.addToWhitelist(ASSET);
        WebResourceResponse served = client.shouldInterceptRequest(webView, request("https://intercept.jw/" + ASSET));
        assertEquals("text/javascript", served.getMimeType());
        // The served body must match the packaged asset byte for byte, compared as UTF-8 text.
        try (InputStream in = context.getAssets().open(ASSET)) {
            assertEquals(new String(in.readAllBytes(), UTF_8), new String(served.getData().readAllBytes(), UTF_8));
        }
        // Same prefix and folder, but a file that is not on the whitelist.
        WebResourceResponse refused = client.shouldInterceptRequest(webView, request("https://intercept.jw/com/longtailvideo/player/controlbar.js"));
        assertEquals(403, refused.getStatusCode());
        // The 403 has an empty body: the first read already returns end of stream.
        assertEquals(-1, refused.getData().read());
        assertNull(client.shouldInterceptRequest(webView, request("https://cdn.example/" + ASSET)));
    }

    @Test
    public void navigationIsHandedToUrlLoadingHandler() {
        InterceptingWebViewClient client = new InterceptingWebViewClient(context, null);
        // True means the client handled the navigation itself instead of letting the WebView load
        // it.
        assertTrue(client.shouldOverrideUrlLoading(new WebView(context), "https://example.com/landing"));
        Intent intent = shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/landing", intent.getDataString());
        // The intent is started from the application context, not an activity, and Android
        // requires NEW_TASK in that case.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void safeWebViewDropsLoadsAndScriptsOnceDestroyed() {
        SafeWebView view = new SafeWebView(context);
        view.loadUrl("https://a.example/");
        view.evaluateJavascript("first()", null);
        // Every load and script call after this line must be dropped.
        view.destroy();
        view.loadUrl("https://b.example/");
        view.loadDataWithBaseURL("https://d.example/", "<p>", "text/html", "UTF-8", null);
        view.loadData("<p>", "text/html", "UTF-8");
        view.evaluateJavascript("second()", null);
        ShadowWebView shadow = shadowOf(view);
        assertTrue(shadow.wasDestroyCalled());
        // The last URL and script are still the ones from before destroy, and neither loadData
        // variant was ever recorded.
        assertEquals("https://a.example/", shadow.getLastLoadedUrl());
        assertEquals("first()", shadow.getLastEvaluatedJavascript());
        assertNull(shadow.getLastLoadDataWithBaseURL());
        assertNull(shadow.getLastLoadData());
    }
}
