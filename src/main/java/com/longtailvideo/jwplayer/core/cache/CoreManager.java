/*
 * Keeps one shared manager that gets the cached core files ready and loads the player page into
 * each registered player's WebView. addListeners stores weak references to a player and its
 * listeners and starts a CoreInstallTask if none is running. The install result reaches
 * onUpToDate, which starts a ManifestFetchTask. That task's result reaches onManifestReady, which
 * builds the page HTML for each waiting player, or onManifestError. A flags byte travels through
 * both tasks and is finally handed to CoreListener.onPagesLoaded. installTask is the shared marker
 * that stops a second round from starting while one is in progress.
 */
package com.longtailvideo.jwplayer.core.cache;

import android.content.Context;
import android.util.Base64;
import android.webkit.WebView;

import com.longtailvideo.jwplayer.BuildFlags;
import com.longtailvideo.jwplayer.core.PlayerInstance;
import com.longtailvideo.jwplayer.core.bridge.PlayerLoadListener;
import com.longtailvideo.jwplayer.core.webview.InterceptingWebViewClient;
import com.longtailvideo.jwplayer.license.LicenseKey;
import com.longtailvideo.jwplayer.util.FileUtils;
import com.longtailvideo.jwplayer.crypto.Xxtea;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Manages retrieval and caching of the JW Player static client code used to render the player
 * in the webview, and loads it into the registered players.
 */
@SuppressWarnings({"deprecation", "FieldCanBeLocal"})
public final class CoreManager implements ManifestFetchTask.ManifestCallback, CoreInstallTask.CoreInstallCallback, InterceptingWebViewClient.PageFinishedListener {

    private static CoreManager instance;
    private final Context context;
    private final String sdkVersion;
    private final String coreDir;
    // readyListeners is a CopyOnWriteArrayList, so onPageReady iterates over a snapshot. The other
    // three lists are plain ArrayLists. addListeners appends to all four together, and
    // removeListeners removes one entry from each.
    private final List readyListeners;
    private final List players;
    private final List playerListeners;
    private final List coreListeners;
    private ManifestFetchTask manifestTask;
    private CoreInstallTask installTask;


    private CoreManager(Context context, String sdkVersion) {
        this.context = context;
        this.sdkVersion = sdkVersion;
        readyListeners = new CopyOnWriteArrayList();
        players = new ArrayList();
        playerListeners = new ArrayList();
        coreListeners = new ArrayList();
        // This is the base dir handed to CoreInstallTask. The live core is its jw_core child, and
        // staging dirs are jw_tmp_ children beside it.
        coreDir = context.getFilesDir()+"/jwplayer";
    }

    // The first call creates the instance. Later calls return that same instance and ignore their
    // context and sdkVersion arguments.
    public static synchronized CoreManager getInstance(Context context, String sdkVersion) {
        if (instance == null) {
            // Keeping the application context means the singleton holds no reference to the
            // caller's Activity or other short-lived context.
            instance = new CoreManager(context.getApplicationContext(), sdkVersion);
        }
        return instance;
    }

    // Listeners whose weak reference has been cleared are skipped.
    private void notifyCoreListeners(LoadStatus error) {
        for (Object coreListener : coreListeners) {
            WeakReference coreReference = (WeakReference) coreListener;
            CoreListener listener = (CoreListener) coreReference.get();
            if (listener != null) {
                listener.onLoadError(error);
            }
        }

    }

    /**
     * Called by the core install task when the core files are in place in the cache dir.
     * Kicks off the manifest fetch task.
     */
    @Override
    public final void onUpToDate(byte flags) {
        // The manifest URL is a fixed template with the SDK version substituted. The task checks
        // and updates the jw_core directory beneath coreDir.
        String manifestPath = "https://ssl.p.jwpcdn.com/android/#SDK_VERSION#/manifest".replace("#SDK_VERSION#", sdkVersion);
        String path = coreDir + "/jw_core";
        manifestTask = new ManifestFetchTask(context, manifestPath, path, this, flags);
        manifestTask.execute(new Void[0]);
    }

    /**
     * Called by the manifest fetch task when updating the client failed.
     * Reports the error to all registered listeners.
     */
    @Override
    public final void onManifestError(LoadStatus error) {
        // A failed fetch after an earlier cache existed calls this method and then onManifestReady
        // with the old file names. Listeners can therefore see an error followed by a normal page
        // load.
        for (Object aPlayerListener : playerListeners) {
            WeakReference listenerReference = (WeakReference) aPlayerListener;
            PlayerLoadListener listener = (PlayerLoadListener) listenerReference.get();
            if (listener != null) {
                listener.onLoadError(error.message);
            }
        }
        notifyCoreListeners(error);
        // Clearing installTask, as every completion path does, lets the next addListeners call
        // start a new install-and-fetch round.
        installTask = null;
    }

    @Override
    public final void onInstallError(LoadStatus error) {
        for (Object aPlayerListener : playerListeners) {
            WeakReference listenerReference = (WeakReference) aPlayerListener;
            PlayerLoadListener listener = (PlayerLoadListener) listenerReference.get();
            if (listener != null) {
                listener.onLoadError(error.message);
            }
        }
        notifyCoreListeners(error);
        installTask = null;
    }

    /**
     * Called by the manifest fetch task when we should have an up-to-date client.
     * Loads the client HTML into the webviews of the players registered since the last load
     */
    @Override
    public final void onManifestReady(List fileNames, byte flags) {
        // Only players registered since the last load are in this list. Entries whose player has
        // been collected are skipped.
        for (Object player : players) {
            WeakReference playerReference = (WeakReference) player;
            PlayerInstance instance = (PlayerInstance) playerReference.get();
            if (instance != null) {
                // Each player's own context is used for the files dir. On Android any context of
                // the app returns the same files directory, so this is the jw_core the tasks
                // wrote.
                String coreDirAbsolutePath = instance.context.getFilesDir().getAbsolutePath() + "/jwplayer/jw_core";
                // Relative src and href values injected below resolve against this base URL, which
                // embeds the core directory path. For example, css/a.css resolves to the base
                // followed by css/a.css.
                String baseURL = "https://intercept.jw/" + coreDirAbsolutePath + "/";
                String licenseKey = LicenseKey.get(instance.context);
                String html;
                // Only a build with RELEASE set and DEBUG unset reads jwplayer_container.html.
                // Every other combination of flags reads the debug page.
                if (!BuildFlags.DEBUG && BuildFlags.RELEASE) {
                    File htmlFile = new File(coreDirAbsolutePath + "/jwplayer_container.html");
                    html = FileUtils.readFileToString(htmlFile);
                } else {
                    File htmlFile = new File(coreDirAbsolutePath + "/jwplayer_container_debug.html");
                    html = FileUtils.readFileToString(htmlFile);
                }

                // scripts that are referenced from the page head
                List coreScripts = new ArrayList();
                coreScripts.add("mobile_workarounds.js");
                coreScripts.add("jwplayer.js");
                coreScripts.add("jwplayer.compatibility.js");
                coreScripts.add("controlbar.js");
                coreScripts.add("html5_provider_mobile.js");
                coreScripts.add("native-intersection-observer.js");
                coreScripts.add("native-playlistItem-callback.js");


                // fileNames are bare names taken from the manifest. Names in coreScripts get a
                // script tag, other .css names get a stylesheet link under css/, and all other
                // names are only whitelisted. Each tag is inserted just before </head>, so the
                // tags appear in manifest order, and the key, analytics, pings and style tags
                // added later follow them.
                for (Object fileName : fileNames) {
                    String file = (String) fileName;
                    if (coreScripts.contains(file)) {
                        html = html.replace("</head>", "<script type=\"text/javascript\" src=\"" + file + "\"></script></head>");
                    } else if (file.endsWith(".css")) {
                        html = html.replace("</head>", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css/" + file + "\" /></head>");
                    }
                    // Every manifest file is whitelisted by absolute path, whether or not it is
                    // injected. .css files are placed under css/ to match where the tasks store
                    // them.
                    instance.webViewClient.addToWhitelist(coreDirAbsolutePath + "/" + (file.endsWith(".css") ? ("css/" + file) : file));
                }

                String encodedKey = null;
                // The license key is decrypted with the instance's decryption key, re-encrypted
                // with its encryption key, and Base64-encoded without line breaks. If encrypt
                // returns null, encodedKey stays null and concatenation writes the text null into
                // the script.
                byte[] keyBytes = Xxtea.encrypt(Xxtea.decryptBase64(licenseKey, instance.cipherKeys.getDecryptionKey()), instance.cipherKeys.getEncryptionKey());
                if (keyBytes != null) {
                    encodedKey = Base64.encodeToString(keyBytes, Base64.NO_WRAP);
                }
                html = html.replace("</head>", "<script>jwplayer.key='" + encodedKey + "';</script></head>");
                // The toString output of the analytics values is placed directly into a script as
                // the value of the analyticsValues global, so the page evaluates that text as
                // JavaScript.
                html = html.replace("</head>", "<script>" + "analyticsValues" + "=" + instance.analytics.getValues().toString() + ";</script></head>");
                html = html.replace("</head>", "<script type=\"text/javascript\" src=\"" + "jw_pings.js" + "\"></script></head>");
                html = html.replace("</head>", "<style> .force-controls-off {display: none !important;} </style></head>");


                // The HTML is loaded as data with the intercept base URL, so the page's relative
                // requests go to that base. about:blank is the history URL.
                instance.webView.loadDataWithBaseURL(baseURL, html, "text/html", "UTF-8", "about:blank");
            }
        }
        // players already loaded keep running when a later player is registered
        players.clear();
        // Core listeners receive the flags collected by both tasks. For example, a fresh install
        // followed by an expired fetch that downloaded files gives 1|2|4 = 7, and a run that
        // needed neither gives 0.
        for (Object coreListener : coreListeners) {
            WeakReference listenerReference = (WeakReference) coreListener;
            CoreListener listener = (CoreListener) listenerReference.get();
            if (listener != null) {
                listener.onPagesLoaded(flags);
            }
        }
        installTask = null;
    }

    /**
     * Called by the web view client when a page has finished loading.
     *
     * @param webView The WebView that has finished loading
     */
    @Override
    public final void onPageReady(WebView webView) {
        // Every registered ready listener is notified whenever any WebView finishes loading. The
        // webView argument is not used to choose among them.
        for (Object readyListener : readyListeners) {
            WeakReference listenerReference = (WeakReference) readyListener;
            ViewReadyListener listener = (ViewReadyListener) listenerReference.get();
            if(listener != null) {
                listener.onViewReady();
            }
        }

        installTask = null;
    }

    // All four objects are held through WeakReferences, so the manager does not keep them alive. A
    // player added while a round is in progress is loaded when that round reaches onManifestReady.
    public final void addListeners(PlayerInstance instance, PlayerLoadListener loadListener, ViewReadyListener readyListener, CoreListener coreListener) {
        instance.addPageFinishedListener(this);
        players.add(new WeakReference(instance));
        playerListeners.add(new WeakReference(loadListener));
        readyListeners.add(new WeakReference(readyListener));
        coreListeners.add(new WeakReference(coreListener));
        // start installing the core unless an install is already running
        if (installTask == null) {
            installTask = new CoreInstallTask(context, coreDir, sdkVersion, this);
            installTask.execute(new Void[0]);
        }
    }

    // Each list is searched for the entry whose referent is the given object. If none matches,
    // remove(null) leaves the list unchanged. The loops do not break, so when duplicates exist
    // only the last matching entry is removed.
    public final void removeListeners(PlayerInstance instance, PlayerLoadListener loadListener, ViewReadyListener readyListener, CoreListener coreListener) {
        instance.removePageFinishedListener(this);
        WeakReference playerRef = null;
        for (Object entry : players) {
            WeakReference checkObj = (WeakReference) entry;
            if (checkObj.get() == instance) {
                playerRef = checkObj;
            }
        }
        players.remove(playerRef);

        WeakReference loadListenerRef = null;
        for (Object entry : playerListeners) {
            WeakReference checkObj = (WeakReference) entry;
            if (checkObj.get() == loadListener) {
                loadListenerRef = checkObj;
            }
        }
        playerListeners.remove(loadListenerRef);

        WeakReference readyListenerRef = null;
        for (Object entry : readyListeners) {
            WeakReference viewObj = (WeakReference) entry;
            if (viewObj.get() == readyListener) {
                readyListenerRef = viewObj;
            }
        }

        readyListeners.remove(readyListenerRef);

        WeakReference coreListenerRef = null;
        for (Object entry : coreListeners) {
            WeakReference coreObj = (WeakReference) entry;
            if (coreObj.get() == coreListener) {
                coreListenerRef = coreObj;
            }
        }

        coreListeners.remove(coreListenerRef);
    }

    // onPagesLoaded receives the combined flags byte. onLoadError receives the failing LoadStatus
    // from either task.
    public interface CoreListener {
        void onPagesLoaded(byte status);
        void onLoadError(LoadStatus loadStatus);
    }

    // Called from onPageReady each time any registered player's page finishes loading.
    public interface ViewReadyListener {
        void onViewReady();
    }
}
