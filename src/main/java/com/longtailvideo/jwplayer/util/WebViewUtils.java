/*
 * Runs a script in a WebView; the null callback discards the result.
 */
package com.longtailvideo.jwplayer.util;

import android.webkit.WebView;

public abstract class WebViewUtils {
    public static void evaluateJs(WebView webView, String js) {
        webView.evaluateJavascript(js, null);
    }
}
