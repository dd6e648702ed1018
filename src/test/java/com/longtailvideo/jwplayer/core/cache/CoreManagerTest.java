/*
 * Exercises the install and update of the cached web player files and the loading of the player
 * page built from them. CoreInstallTask copies the bundled assets into jwplayer/jw_core and
 * records the version. ManifestFetchTask reads a manifest with one URL per line from a local
 * HttpServer, keeps bundled copies for entries under the bundled prefix and downloads the rest.
 * CoreManager builds the container page for a PlayerInstance and loads it into that player's
 * WebView. The test class implements each callback involved and appends every call to events as a
 * string, and AsyncTasks run inline, so each task has finished after execute plus one main-looper
 * idle.
 */
package com.longtailvideo.jwplayer.core.cache;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.longtailvideo.jwplayer.core.PlayerInstance;
import com.longtailvideo.jwplayer.core.PreferenceStore;
import com.longtailvideo.jwplayer.core.bridge.PlayerLoadListener;
import com.longtailvideo.jwplayer.core.webview.InterceptingWebViewClient;
import com.longtailvideo.jwplayer.core.webview.InterceptingWebViewClientTest;
import com.longtailvideo.jwplayer.crypto.Xxtea;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class CoreManagerTest implements CoreInstallTask.CoreInstallCallback, ManifestFetchTask.ManifestCallback,
        PlayerLoadListener, CoreManager.ViewReadyListener, CoreManager.CoreListener {
    /**
     * Manifest entries under this prefix are not downloaded: the update test counts three server
     * hits, for the manifest and for the two files on the local server.
     */
    private static final String CDN = "https://cdn.example/web-player/bundled/";
    /**
     * Expected onManifestReady text when the bundled file list is used; tests append the flags
     * byte to it.
     */
    private static final String BUNDLED = "ready [jwplayer.js, jwplayer.compatibility.js, mobile_workarounds.js, controlbar.js, html5_provider_mobile.js, "
            + "native-intersection-observer.js, native-playlistItem-callback.js, jw_pings.js, jwplayer.css, jwplayer_container.html, jwplayer_container_debug.html] ";
    private final Context context = RuntimeEnvironment.getApplication();
    private final String baseDir = context.getFilesDir() + "/jwplayer";
    private final String coreDir = baseDir + "/jw_core";
    private final List<String> events = new ArrayList<>();
    private HttpServer server;
    /**
     * Incremented on the HttpServer's handler thread and read on the test thread, hence volatile.
     */
    private volatile int hits;

    public void onUpToDate(byte flags) { events.add("upToDate " + flags); }
    public void onInstallError(LoadStatus error) { events.add("installError " + error.code + " " + error.message); }
    public void onManifestError(LoadStatus error) { events.add("error " + error.code + " " + error.message); }
    public void onManifestReady(List files, byte flags) { events.add("ready " + files + " " + flags); }
    /**
     * The two onLoadError overloads come from different interfaces; the "loadError" and
     * "coreError" prefixes keep their calls apart in events.
     */
    public void onLoadError(String message) { events.add("loadError " + message); }
    public void onViewReady() { events.add("viewReady"); }
    public void onPagesLoaded(byte status) { events.add("pagesLoaded " + status); }
    public void onLoadError(LoadStatus status) { events.add("coreError " + status.code); }

    @Before
    public void runTasksInline() { ShadowPausedAsyncTask.overrideExecutor(Runnable::run); }

    @After
    public void stopServer() { if (server != null) server.stop(0); }

    private void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    private void install(String dir, String version) {
        new CoreInstallTask(context, dir, version, this).execute();
        idle();
    }

    private void fetch(String manifestUrl) {
        new ManifestFetchTask(context, manifestUrl, coreDir, this, (byte) 1).execute();
        idle();
    }

    private String startServer() throws IOException {
        // Port 0 lets the system choose a free port, which is read back to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void serve(String path, String body) {
        byte[] bytes = body.getBytes(UTF_8);
        // Every request counts toward hits, which lets tests tell downloaded files from files
        // taken from the install.
        server.createContext(path, exchange -> {
            hits++;
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    private String asset(String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    private static String read(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), UTF_8);
    }

    @Test
    public void installCopiesBundledFilesAndStoresVersion() throws IOException {
        // A leftover temporary folder that the install must delete, as checked below.
        new File(baseDir + "/jw_tmp_1").mkdirs();
        install(baseDir, "1.0");
        // Robolectric lists every file below a folder, css/jwplayer.css included
        for (String folder : new String[] {"com/longtailvideo/android", "com/longtailvideo/player"}) {
            // Every asset is expected byte for byte at the same relative path under coreDir.
            for (String name : context.getAssets().list(folder)) assertEquals(asset(folder + "/" + name), read(coreDir + "/" + name));
        }
        assertFalse(new File(baseDir + "/jw_tmp_1").exists());
        assertEquals("1.0", PreferenceStore.getString(context, "version"));

        // the same version is kept, a new one replaces the files
        assertTrue(new File(coreDir, "marker").createNewFile());
        // Reinstalling 1.0 leaves the marker in place, so an unchanged version copies nothing.
        // Installing 2.0 removes the marker, so the folder is rebuilt.
        install(baseDir, "1.0");
        assertTrue(new File(coreDir, "marker").exists());
        install(baseDir, "2.0");
        assertFalse(new File(coreDir, "marker").exists());
        assertEquals("2.0", PreferenceStore.getString(context, "version"));

        File blocker = new File(context.getFilesDir(), "blocker");
        assertTrue(blocker.createNewFile());
        // A plain file sits where a parent folder is needed, so the folder cannot be created and
        // the task reports installError with code 3.
        install(blocker + "/jwplayer", "2.0");
        // The first and third installs copied files and report 1; the repeated 1.0 install reports
        // 0.
        assertEquals(Arrays.asList("upToDate 1", "upToDate 0", "upToDate 1",
                "installError 3 The web player files could not be installed."), events);
    }

    @Test
    public void manifestFetchKeepsUnchangedFilesAndDownloadsNewOnes() throws IOException {
        install(baseDir, "1.0");
        events.clear();
        String base = startServer();
        serve("/v2/jwplayer.js", "var v2;");
        serve("/v2/extra.css", "p{}");
        // A comment line, a blank line, then one URL per line. The two entries under the bundled
        // prefix come from the installed copies, and the two on the local server are downloaded.
        serve("/m/manifest", "# v2\n\n" + CDN + "jwplayer_container.html\n" + CDN + "controlbar.js\n"
                + base + "/v2/jwplayer.js\n" + base + "/v2/extra.css\n");
        fetch(base + "/m/manifest");
        // Names are listed in manifest order, without their folders.
        String ready = "ready [jwplayer_container.html, controlbar.js, jwplayer.js, extra.css] ";
        assertEquals(Arrays.asList(ready + 7), events);
        assertEquals(3, hits);
        assertEquals(asset("com/longtailvideo/player/controlbar.js"), read(coreDir + "/controlbar.js"));
        assertEquals("var v2;", read(coreDir + "/jwplayer.js"));
        // The stylesheet is stored under css/ even though its URL has no such folder.
        assertEquals("p{}", read(coreDir + "/css/extra.css"));
        // An installed file that the manifest no longer names is removed.
        assertFalse(new File(coreDir + "/mobile_workarounds.js").exists());
        // Nothing is left beside jw_core in the base folder once the update is done.
        assertEquals(Collections.singletonList("jw_core"), Arrays.asList(new File(baseDir).list()));

        // fetched at most once a day: the local manifest answers
        fetch(base + "/m/manifest");
        // hits is still 3: the second fetch reads nothing from the server and reports flags 1
        // instead of 7.
        assertEquals(Arrays.asList(ready + 7, ready + 1), events);
        assertEquals(3, hits);
    }

    @Test
    public void manifestFetchErrorsKeepTheCachedFiles() throws IOException {
        install(baseDir, "1.0");
        events.clear();
        String base = startServer();
        serve("/bad/manifest", base + "/v2/missing.js\n");
        // No context is registered for this path, so HttpServer answers 404.
        fetch(base + "/none/manifest");
        // This manifest loads, but it names a file the server does not have, which fails in the
        // same way.
        fetch(base + "/bad/manifest");
        String error = "error 1 The download failed with HTTP status 404: Not Found";
        // Each failure is reported and then followed by a ready callback with the bundled file
        // list, and the installed files stay in place.
        assertEquals(Arrays.asList(error, BUNDLED + 3, error, BUNDLED + 7), events);
        assertEquals(asset("com/longtailvideo/player/jwplayer.js"), read(coreDir + "/jwplayer.js"));
        assertEquals(Collections.singletonList("jw_core"), Arrays.asList(new File(baseDir).list()));
        // A failed fetch does not set the timestamp that limits fetches to once a day.
        assertEquals(0, context.getSharedPreferences("jw-prefs", 0).getLong("lastManifestFetch", 0));
    }

    @Test
    public void addListenersLoadsContainerPageIntoPlayerWebView() throws Exception {
        // Marks the manifest as fetched just now, so the manager's update step answers from the
        // local manifest.
        context.getSharedPreferences("jw-prefs", 0).edit().putLong("lastManifestFetch", System.currentTimeMillis()).commit();
        // The license key is read from the application's meta-data, which is set below on
        // Robolectric's package info.
        String licenseKey = "bm2sqgMsmDRcd2M6EIncdhX=";
        Bundle metaData = new Bundle();
        metaData.putString("com.longtailvideo.jwplayer.LICENSE_KEY", licenseKey);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
        WebView webView = new WebView(context);
        // Makes the shadow WebView run the client's page-load callbacks when a page is loaded,
        // which produces the "pageFinished" entry.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        InterceptingWebViewClient client = new InterceptingWebViewClient(context, view -> events.add("pageFinished"));
        // The decryption key opens the key taken from meta-data, and the encryption key seals the
        // copy written into the page. The check further down decrypts each key with its own cipher
        // key and expects the same text.
        PlayerInstance.CipherKeys keys = new PlayerInstance.CipherKeys() {
            public String getDecryptionKey() { return "not-a-real-key-1"; }
            public String getEncryptionKey() { return "not-a-real-key-2"; }
        };
        // Serialised into the page as the analyticsValues script, {"a":1}.
        PlayerInstance.AnalyticsValues analytics = () -> new JSONObject(Collections.singletonMap("a", 1));
        PlayerInstance player = new PlayerInstance(context, webView, client, keys, analytics);
        CoreManager manager = CoreManager.getInstance(context, "1.0");
        manager.addListeners(player, this, this, this);
        idle();
        // pagesLoaded 1 comes first, then the client's page-finished hook, then viewReady from the
        // manager.
        assertEquals("[pagesLoaded 1, pageFinished, viewReady]", events.toString());
        // After the page loads, the player evaluates script that passes the license information to
        // InitializationHandler.storeKeyInformation.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("InitializationHandler.storeKeyInformation(licenseInfo.edition"));

        ShadowWebView.LoadDataWithBaseURL page = shadowOf(webView).getLastLoadDataWithBaseURL();
        // The base URL is the intercept prefix followed by the absolute coreDir path, so relative
        // script and link sources in the page resolve to the cached files.
        assertEquals("https://intercept.jw/" + coreDir + "/", page.baseUrl);
        Matcher key = Pattern.compile("jwplayer.key='([^']*)'").matcher(page.data);
        assertTrue(key.find());
        assertEquals(Xxtea.decryptBase64(licenseKey, "not-a-real-key-1"), Xxtea.decryptBase64(key.group(1), "not-a-real-key-2"));
        String head = "";
        // Expected head: the seven scripts in this order, then the stylesheet, the key, the
        // analytics JSON, the pings script and a style rule, ending at the closing head tag.
        for (String script : ("jwplayer.js jwplayer.compatibility.js mobile_workarounds.js controlbar.js html5_provider_mobile.js "
                + "native-intersection-observer.js native-playlistItem-callback.js").split(" ")) {
            head += "<script type=\"text/javascript\" src=\"" + script + "\"></script>";
        }
        head += "<link rel=\"stylesheet\" type=\"text/css\" href=\"css/jwplayer.css\" /><script>jwplayer.key='" + key.group(1)
                + "';</script><script>analyticsValues={\"a\":1};</script><script type=\"text/javascript\" src=\"jw_pings.js\"></script>"
                + "<style> .force-controls-off {display: none !important;} </style></head>";
        assertTrue(page.data, page.data.contains(head));

        // the page's files are whitelisted, the rest under the prefix is not
        assertEquals(asset("com/longtailvideo/player/jwplayer.js"), new String(client.shouldInterceptRequest(webView,
                InterceptingWebViewClientTest.request(page.baseUrl + "jwplayer.js")).getData().readAllBytes(), UTF_8));
        assertEquals(403, client.shouldInterceptRequest(webView, InterceptingWebViewClientTest.request(page.baseUrl + "manifest")).getStatusCode());

        // a failed update reaches the load and core listeners; the running player is not loaded again
        events.clear();
        // With the timestamp removed, the fetch goes to the server. The new server has no
        // contexts, so it answers 404, and the manager itself is the callback this time.
        context.getSharedPreferences("jw-prefs", 0).edit().remove("lastManifestFetch").commit();
        new ManifestFetchTask(context, startServer() + "/manifest", coreDir, manager, (byte) 0).execute();
        idle();
        // The failure reaches the PlayerLoadListener as loadError and the CoreListener as
        // coreError 1, and is followed by pagesLoaded 2.
        assertEquals("[loadError The download failed with HTTP status 404: Not Found, coreError 1, pagesLoaded 2]", events.toString());
        // assertSame shows that the first view's last loaded page is the object captured earlier,
        // so nothing was loaded into it again.
        assertSame(page, shadowOf(webView).getLastLoadDataWithBaseURL());

        // a player registered later gets the page, the first one keeps its own
        context.getSharedPreferences("jw-prefs", 0).edit().putLong("lastManifestFetch", System.currentTimeMillis()).commit();
        WebView second = new WebView(context);
        manager.addListeners(new PlayerInstance(context, second, new InterceptingWebViewClient(context, view -> { }), keys, analytics),
                this, this, this);
        idle();
        assertSame(page, shadowOf(webView).getLastLoadDataWithBaseURL());
        // The second view receives a page with the same head, including the same page key.
        assertTrue(shadowOf(second).getLastLoadDataWithBaseURL().data.contains(head));
    }
}
