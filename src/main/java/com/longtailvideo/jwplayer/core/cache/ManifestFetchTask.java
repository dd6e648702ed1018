/*
 * Updates the cached core in the background from a remote manifest, at most once per day. It
 * compares the new manifest lines with the local ones, copies unchanged files from the current
 * cache into a jw_tmp_ staging dir, and downloads the rest. It then swaps the staging dir into
 * coreDir and records the fetch time. The outcome is returned as a ManifestResult and delivered on
 * the main thread through ManifestCallback, together with the flags byte inherited from the
 * install step.
 */
package com.longtailvideo.jwplayer.core.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.format.DateUtils;

import com.longtailvideo.jwplayer.StringResources;
import com.longtailvideo.jwplayer.util.FileDownloadTask;
import com.longtailvideo.jwplayer.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Checks for updates to the core files by downloading the manifest at most once a day.
 * New or changed files are downloaded into a fresh directory that then replaces the cache;
 * the resulting file names or an error are reported through the callback.
 */
@SuppressWarnings("deprecation")
final class ManifestFetchTask extends AsyncTask {

    private Context context;
    private String manifestPath;
    private String coreDir;
    private ManifestCallback callback;
    /**
     * Starts as the install task's flags. Bit 2 is added when the manifest is due, and bit 4 when
     * files must be downloaded.
     */
    private byte flags;

    public ManifestFetchTask(Context context, String manifestPath, String coreDir, ManifestCallback callback, byte flags) {
        this.context = context;
        this.manifestPath = manifestPath;
        this.coreDir = coreDir;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        long currentTime = System.currentTimeMillis();

        // determine the last time we fetched the manifest
        SharedPreferences preferences = context.getSharedPreferences("jw-prefs", Context.MODE_PRIVATE);
        // The default of 0 makes the first run count as expired.
        long lastManifestFetch = preferences.getLong("lastManifestFetch", 0);
        String manifestName = lastPathSegment(manifestPath);
        String localManifest = coreDir + "/" + manifestName;
        // The local manifest's entries stand for the files currently in the cache. Blank lines and
        // # lines are removed.
        List assetsPlayer = filterEntries(FileUtils.readLines(new File(localManifest)));
        // For example, a fetch 25 hours ago exceeds DAY_IN_MILLIS and is expired. Exactly 24 hours
        // is not expired, because the comparison is strict.
        boolean expired = currentTime - lastManifestFetch > DateUtils.DAY_IN_MILLIS;
        if (expired) {
            flags |= 2;
            return fetchManifest(currentTime, manifestName, assetsPlayer);
        } else {
            // Within a day, the names in the local manifest are reported without any network
            // access.
            return new ManifestResult(fileNames(assetsPlayer));
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        ManifestResult res = (ManifestResult) result;
        if (!isCancelled()) {
            // Failure results also carry the old file names, so onManifestError is followed by
            // onManifestReady and players still load from the existing cache.
            if (res.error != null) {
                callback.onManifestError(res.error);
            }
            if (res.files != null) {
                callback.onManifestReady(res.files, flags);
            }
        }
    }

    private ManifestResult fetchManifest(long currentTime, String manifestName, List files) {
        // The staging dir sits beside jw_core in the same base dir, and its jw_tmp_ prefix lets
        // CoreInstallTask's sweep remove any leftovers.
        String newCoreDir = new File(coreDir).getParentFile().getAbsolutePath() + "/jw_tmp_" + System.currentTimeMillis();
        File newCore = new File(newCoreDir);
        File cssDir = new File(newCoreDir + "/css");
        if (!newCore.mkdirs() || !cssDir.mkdirs()) {
            return new ManifestResult(fileNames(files), new LoadStatus(3, context.getString(StringResources.manifestError)));
        } else {
            // download manifest
            String newManifest = newCoreDir + "/" + manifestName;
            FileDownloadTask fileDownloadTask = new FileDownloadTask(manifestPath, newManifest, context);
            LoadStatus status = fileDownloadTask.download();
            // Any code other than -1 counts as a failure. The staging dir is deleted and the
            // download's own status is returned with the old names.
            if (status.code != -1) {
                FileUtils.deleteRecursively(newCore);
                return new ManifestResult(fileNames(files), status);
            } else {
                // diff manifest against existing core files
                List manifest = filterEntries(FileUtils.readLines(new File(newManifest)));
                List cachedFiles = new ArrayList();
                List filesToCopy = new ArrayList();
                Iterator iterator = manifest.iterator();
                while (iterator.hasNext()) {
                    String file = (String) iterator.next();
                    // Entries are compared as whole manifest lines. A line that changed in any way
                    // counts as new and is downloaded, while an identical line is copied from the
                    // cache.
                    if (files.contains(file)) {
                        cachedFiles.add(file);
                    } else {
                        filesToCopy.add(file);
                    }
                }

                // copy unchanged files to the new cache directory
                iterator = cachedFiles.iterator();
                while (iterator.hasNext()) {
                    String tempFile = (String) iterator.next();
                    String filePathName = lastPathSegment(tempFile);
                    // Files are located by the last path segment, with .css files under css/. For
                    // example, a line ending in /skin.css is copied from coreDir/css/skin.css.
                    String origPath = coreDir + "/" + (filePathName.endsWith(".css") ? ("css/" + filePathName) : filePathName);
                    String destPath = newCoreDir + "/" + (filePathName.endsWith(".css") ? ("css/" + filePathName) : filePathName);
                    FileUtils.copyFile(origPath, destPath);
                }

                if (filesToCopy.size() > 0) {
                    // we'll need to download these, so flag it as such
                    flags |= 4;
                }

                // download new/changed files to the new cache directory
                iterator = filesToCopy.iterator();
                while (iterator.hasNext()) {
                    String file = (String) iterator.next();
                    String filePathName = lastPathSegment(file);
                    String destPathName = newCoreDir + "/" + (filePathName.endsWith(".css") ? ("css/" + filePathName) : filePathName);
                    FileDownloadTask downloadTask = new FileDownloadTask(file, destPathName, context);
                    LoadStatus fileStatus = downloadTask.download();
                    // The first failed download aborts the whole update. The partly filled staging
                    // dir is deleted and the cache is left untouched.
                    if (fileStatus.code != -1) {
                        FileUtils.deleteRecursively(newCore);
                        return new ManifestResult(fileNames(files), fileStatus);
                    }
                }

                // replace old cache with the new
                List newFiles = fileNames(manifest);
                // The timestamp is saved only after the swap succeeds, so any earlier failure
                // leaves the manifest expired and the next run retries.
                if (!FileUtils.replaceFile(newCoreDir, coreDir)) {
                    FileUtils.deleteRecursively(newCore);
                    return new ManifestResult(fileNames(files), new LoadStatus(4, context.getString(StringResources.manifestError)));
                } else {
                    // update saved time stamp
                    SharedPreferences preferences = context.getSharedPreferences("jw-prefs", Context.MODE_PRIVATE);
                    preferences.edit()
                            .putLong("lastManifestFetch", currentTime)
                            .apply();
                    return new ManifestResult(newFiles);
                }
            }
        }
    }

    /**
     * Returns the text after the last slash. A string without a slash has lastIndexOf of -1, so
     * the whole string is returned.
     */
    private static String lastPathSegment(String file) {
        return file.substring(file.lastIndexOf("/") + 1);
    }

    private static List fileNames(List files) {
        List newList = new ArrayList();
        for (Object o : files) {
            String file = (String) o;
            newList.add(lastPathSegment(file));
        }
        return newList;
    }

    /**
     * Removes empty lines and lines starting with #. Other lines are kept exactly as read.
     */
    private static List filterEntries(List files) {
        List contents = new ArrayList();
        for (Object aList : files) {
            String line = (String) aList;
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            contents.add(line);
        }
        return contents;
    }

    /**
     * files is set on every path and error only on failure, so onPostExecute may call both
     * callbacks for one result.
     */
    protected final class ManifestResult {
        List files;
        LoadStatus error;

        public ManifestResult(List files) {
            this.files = files;
        }

        public ManifestResult(List files, LoadStatus status) {
            this(files);
            this.error = status;
        }
    }

    public interface ManifestCallback {
        void onManifestError(LoadStatus error);

        void onManifestReady(List files, byte flags);
    }
}
