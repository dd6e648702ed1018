package com.longtailvideo.jwplayer.core.webview;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.longtailvideo.jwplayer.WebPlayerPageListener;
import com.longtailvideo.jwplayer.core.bridge.UrlLoadingHandler;
import com.longtailvideo.jwplayer.events.listeners.StringListener;
import com.longtailvideo.jwplayer.util.WebViewUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArraySet;

public final class InterceptingWebViewClient extends WebViewClient
{
    private final Context context;
    /**
     * Iterated by onPageFinished; a CopyOnWriteArraySet walks a snapshot, so listeners added or
     * removed during dispatch do not disturb the loop, and it accepts the null a caller may pass
     * to the constructor.
     */
    public final CopyOnWriteArraySet<PageFinishedListener> listeners;
    /**
     * Holds paths exactly as they appear after the intercept prefix; a request matches only on the
     * exact string, so an added query suffix or a leading slash makes it miss.
     */
    private HashSet whitelist = new HashSet();

    public interface PageFinishedListener
    {
        void onPageReady(WebView webView);
    }

    /**
     * Receives every URL from shouldOverrideUrlLoading, which creates it on first use if nothing
     * set it earlier.
     */
    public StringListener handler;

    public InterceptingWebViewClient(Context context, WebPlayerPageListener listener)
    {
        this.context = context;
        this.listeners = new CopyOnWriteArraySet<>();
        this.listeners.add(listener);
    }

    /**
     * Serves whitelisted assets for requests under the intercept prefix.
     * Other requests under the prefix get a 403 response; requests outside it are not handled here.
     */
    private WebResourceResponse buildInterceptResponse(String url)
    {
        if (url.startsWith("https://intercept.jw/"))
        {
            String resourceId = url.substring(21);
            InputStream input = null;
            if (whitelist.contains(resourceId))
            {
                try{
                    input = getFileInputStream(this.context, resourceId);
                    if (input != null){
                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        // The type comes from the URL's file extension through MimeTypeMap; an
                        // unknown or missing extension falls back to a generic binary type.
                        String mimeType = mime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                        if (mimeType == null) mimeType = "application/octet-stream";
                        return new WebResourceResponse(mimeType, "UTF-8", input);
                    }
                } catch (IOException | URISyntaxException e) {
                    // An open failure or a malformed path falls through to the 403 response below,
                    // not to the network.
                    e.printStackTrace();
                }
            }
            // A whitelisted resource whose stream came back null also ends here.
            return new WebResourceResponse("text/plain", "UTF-8", 403, "Resource not whitelisted", new HashMap(), new ByteArrayInputStream(new byte[] {}));
        }

        return null;
    }

    /**
     * Use this method to mark a resource as accessible via the interceptor.
     * You must pass a filesystem path relative to the toplevel asset folder.
     * For example, passing "subfolder/somefile.js" will cause the contents of "assets/subfolder/somefile.js" to be passed to the webview
     * when making the call "http://[base]/subfolder/somefile.js"
     */
    public final void addToWhitelist(String path){
        this.whitelist.add(path);
    }

    private static InputStream getFileInputStream(Context c, String fileName) throws URISyntaxException, IOException {
        URI uri = new URI("file:///android_asset/").resolve(fileName);
        // Navigate URI to remove issues with file prefix variants
        if(uri.getScheme().equals("asset") && uri.getAuthority() != null && !uri.getAuthority().isEmpty()){
            uri = new URI("asset", "/" + uri.getSchemeSpecificPart(), uri.getFragment());
        }
        if(uri.getScheme().equals("file") && uri.getPath().startsWith("/android_asset")){
            // Strips the 14-character "/android_asset" prefix, so the example becomes
            // asset:/sub/a.js.
            uri = new URI("asset", uri.getPath().substring(14), uri.getQuery(), uri.getFragment());
        }
        // Open an input stream depending on which scheme we are opening a file from
        String scheme = uri.getScheme();
        InputStream input = null;
        if("asset".equals(scheme)) {
            String assetName = uri.getPath();
            // AssetManager names are relative to the assets folder and take no leading slash.
            if(assetName.startsWith("/")) assetName = assetName.substring(1);
            input = c.getAssets().open(assetName);
        } else if("content".equals(scheme)) {
            ContentResolver resolver = c.getContentResolver();
            input = resolver.openInputStream(Uri.parse(uri.toString()));
        } else {
            // Anything else, just use the URL openStream method.
            URL url = uri.toURL();
            // A scheme java.net.URL has no handler for throws MalformedURLException, an
            // IOException, which the caller turns into the 403 response.
            input = url.openStream();
        }
        return input;
    }

    /**
     * Runs the license and version setup script in the page, then notifies the listeners.
     */
    @Override
    public final void onPageFinished(WebView view, String url)
    {
        // Expiration becomes -1 when the key has none and epoch milliseconds otherwise, so the
        // bridge always receives a number; the script also defines playerInstance for the
        // "container" element and empty plugin slots as page globals.
        WebViewUtils.evaluateJs(view,
                "var licenseInfo = {};" +
                        "licenseInfo.key = new jwplayer.utils.key(jwplayer.key);" +
                        "licenseInfo.edition = licenseInfo.key.edition();" +
                        "licenseInfo.token = licenseInfo.key.token();" +
                        "licenseInfo.expiration = licenseInfo.key.expiration();" +
                        "licenseInfo.expiration = licenseInfo.expiration == null ? -1 : licenseInfo.expiration.getTime();" +
                        "InitializationHandler.storeKeyInformation(licenseInfo.edition, licenseInfo.token, licenseInfo.expiration);" +
                        "InitializationHandler.storeWebplayerVersion(jwplayer.version);" +
                        "var playerInstance = jwplayer(\"container\");"+
                        "var sharingPlugin = null;"+
                        "var relatedPlugin = null;");

        for (PageFinishedListener listener: this.listeners) {
            // Listeners run after the script has been handed to the WebView; the null check covers
            // a null listener passed to the constructor.
            if (listener != null) listener.onPageReady(view);
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The string-URL variant applies no interception and defers to the default.
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Catches URLs and redirects to handler
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        if (handler == null)
        {
            handler = new UrlLoadingHandler(context);
        }

        handler.onString(url);
        // Returning true tells the WebView not to load the URL itself, so every navigation goes
        // only to the handler.
        return true;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
    {
        WebResourceResponse intercepted;

        intercepted = buildInterceptResponse(request.getUrl().toString());
        // null means the URL lies outside the intercept prefix, so default WebView loading
        // applies.
        if (intercepted != null)
        {
            return intercepted;
        } else
        {
            return super.shouldInterceptRequest(view, request);
        }
    }
}
