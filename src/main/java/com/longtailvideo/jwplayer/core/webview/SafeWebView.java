/*
 * Every override below checks one flag that destroy() sets, so callers can keep issuing loads or
 * scripts to a view that may already be torn down; overScrollBy is overridden separately to turn
 * off over-scroll.
 */
package com.longtailvideo.jwplayer.core.webview;

import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.Map;

// WebView that ignores loads and script calls once it has been destroyed
public final class SafeWebView extends WebView
{
    /**
     * Never cleared, so a destroyed instance stays inert.
     */
    private boolean destroyed;

    public SafeWebView(Context context)
    {
        super(context);
    }

    @Override
    public final void destroy()
    {
        super.destroy();
        // Set only after super.destroy() returns, so calls made during the platform teardown
        // itself still pass through.
        destroyed = true;
    }

    @Override
    public final void evaluateJavascript(String script, ValueCallback<String> resultCallback)
    {
        if (!destroyed)
        {
            // When the call is dropped, resultCallback is never invoked, so a caller waiting on it
            // gets nothing.
            super.evaluateJavascript(script, resultCallback);
        }
    }

    @Override
    public final void loadData(String data, String mimeType, String encoding)
    {
        if (!destroyed)
        {
            super.loadData(data, mimeType, encoding);
        }
    }

    @Override
    public final void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl)
    {
        if (!destroyed)
        {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    @Override
    public final void loadUrl(String url, Map<String, String> additionalHttpHeaders)
    {
        if (!destroyed)
        {
            super.loadUrl(url, additionalHttpHeaders);
        }
    }

    @Override
    public final void postUrl(String url, byte[] postData)
    {
        if (!destroyed)
        {
            super.postUrl(url, postData);
        }
    }

    @Override
    public final void loadUrl(String url)
    {
        if (!destroyed)
        {
            super.loadUrl(url);
        }
    }

    // Don't show rubber band over-scroll effect
    @Override
    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                      int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                                      int maxOverScrollY, boolean isTouchEvent)
    {
        // Skipping super means the base over-scroll handling never runs.
        return false;
    }
}
