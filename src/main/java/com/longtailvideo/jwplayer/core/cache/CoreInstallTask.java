/*
 * Installs the bundled core assets in the background, staging them in a timestamped jw_tmp_
 * directory and then swapping that directory into baseDir/jw_core. doInBackground returns a
 * LoadStatus, and onPostExecute reads it on the main thread: code -1 leads to onUpToDate with the
 * collected flags, and any other code leads to onInstallError. The stored "version" preference
 * ties the installed copy to the version string given to the constructor.
 */
package com.longtailvideo.jwplayer.core.cache;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.longtailvideo.jwplayer.BuildFlags;
import com.longtailvideo.jwplayer.StringResources;
import com.longtailvideo.jwplayer.core.PreferenceStore;
import com.longtailvideo.jwplayer.util.AssetCopier;
import com.longtailvideo.jwplayer.util.FileUtils;

import java.io.File;

/**
 * Sets up the core files.
 * First, deletes any partial installs from previously failed attempts.
 * Next, if the core is missing, outdated or this is a debug build, copies the bundled core
 * to the given output path, replacing any existing one.
 * If it installs the core, bit 1 is set in the flags passed to onUpToDate().
 */
@SuppressWarnings("deprecation")
final class CoreInstallTask extends AsyncTask {

    /**
     * Written in doInBackground and read in onPostExecute. Bit 1 is the only bit set here. Later
     * steps add bits to the same value after it is handed on through onUpToDate.
     */
    byte flags = 0;

    private final Context context;
    private final CoreInstallCallback callback;
    private final String baseDir;
    private final String version;

    public CoreInstallTask(Context context, String baseDir, String version, CoreInstallCallback callback) {
        this.context = context;
        this.baseDir = baseDir;
        this.version = version;
        this.callback = callback;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // check for any partial downloads left from previous failed attempts
        File partialDownloadsDir = new File(baseDir);
        // Only directories whose names start with jw_tmp_ are deleted, so jw_core and plain files
        // stay. ManifestFetchTask stages under the same prefix in this base dir, so a staging dir
        // left by a crash in either task is removed on the next run.
        if (partialDownloadsDir.exists()) {
            File files[] = partialDownloadsDir.listFiles();
            for (File file : files) {
                if (file.isDirectory() && file.getName().startsWith("jw_tmp_")) {
                    FileUtils.deleteRecursively(file);
                }
            }
        }

        String coreDir = baseDir + "/jw_core";
        String prefVersion = PreferenceStore.getString(context, "version");
        File jwCore = new File(coreDir);
        // For example, a stored version "A" and a constructor version "B" fail the equals check,
        // so the core is reinstalled even though jw_core already exists. Debug builds reinstall on
        // every run.
        if (BuildFlags.DEBUG || !jwCore.exists() || !TextUtils.equals(version, prefVersion)) {
            flags |= 1;
            // Copying into a separate timestamped directory means a half-finished copy never
            // becomes jw_core.
            String newCoreDir = baseDir + "/jw_tmp_" + System.currentTimeMillis();
            File newCore = new File(newCoreDir);
            // The css subfolder must exist before the copy. If either mkdirs call fails, the task
            // returns code 3 and leaves the cleanup to the next run's sweep.
            if (!newCore.mkdirs() || !new File(newCoreDir + "/css").mkdirs()) {
                return new LoadStatus(3, context.getString(StringResources.coreInstallError));
            } else {
                String[] assetPaths = new String[]{"com/longtailvideo/android", "com/longtailvideo/player"};
                int length = assetPaths.length;
                for (int i = 0; i < length; i++) {
                    String assetPath = assetPaths[i];
                    // Both asset trees go into the same staging dir. The first copy failure
                    // deletes the staging dir and returns code 5, so jw_core keeps its previous
                    // contents.
                    if (!AssetCopier.copyAssetDirectory(context, assetPath, newCoreDir)) {
                        FileUtils.deleteRecursively(newCore);
                        return new LoadStatus(5, context.getString(StringResources.coreInstallError));
                    }
                }
                // The version is recorded only after the swap succeeds. A failed swap (code 4)
                // leaves the old version stored, so the next run tries again.
                if (!FileUtils.replaceFile(newCoreDir, coreDir)) {
                    FileUtils.deleteRecursively(newCore);
                    return new LoadStatus(4, context.getString(StringResources.coreInstallError));
                } else {
                    PreferenceStore.putString(context, "version", version);
                }
            }
        }
        // Code -1 with an empty message means success, including the case where nothing needed
        // installing.
        return new LoadStatus(-1, "");
    }

    @Override
    protected final void onPostExecute(Object result) {
        LoadStatus loadStatus = (LoadStatus) result;
        // A cancelled task calls neither callback.
        if (!isCancelled()) {
            if (loadStatus.code == -1) {
                callback.onUpToDate(flags);
            } else {
                callback.onInstallError(loadStatus);
            }
        }
    }

    public interface CoreInstallCallback {
        void onUpToDate(byte flags);

        void onInstallError(LoadStatus error);
    }
}
