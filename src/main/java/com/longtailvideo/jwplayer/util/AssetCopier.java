/*
 * Copies an asset tree packaged in the APK onto the filesystem. copyAssetDirectory starts a
 * recursive walk at the base asset path, each level lists its children through AssetManager, and
 * entries with no children are streamed to disk by copyAssetFile. Any IOException stops the walk
 * and is reported as false, leaving whatever was already copied in place.
 */
package com.longtailvideo.jwplayer.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utility to copy assets from inside the APK to the filesystem
 */
public abstract class AssetCopier {
    private static void copyAssetsRecursive(Context context,
                                            String baseAssetPath, String assetPath, String copyRoot) throws IOException {
        AssetManager assetManager = context.getAssets();
        // Relative paths begin with a slash, so base "www" and child "js" give asset path "www/js"
        // and output copyRoot + "/js"; the root call passes an empty assetPath, mapping the base
        // onto copyRoot itself.
        String fullPath = TextUtils.isEmpty(assetPath) ? baseAssetPath : baseAssetPath + assetPath;
        String[] children = assetManager.list(fullPath);
        String outPath = copyRoot + assetPath;

        if (children.length == 0) { // Assume file
            copyAssetFile(context, fullPath, outPath);
        } else { // Assume folder
            File folder = new File(outPath);
            // Creating the folder before descending lets copyAssetFile open its output files
            // inside it.
            if (!folder.exists())
                folder.mkdirs();
            for (String child : children) {
                copyAssetsRecursive(context, baseAssetPath, assetPath + "/" + child, copyRoot);
            }
        }
    }

    public static boolean copyAssetDirectory(Context context, String baseAssetPath, String copyRoot) {
        try {
            copyAssetsRecursive(context, baseAssetPath, "", copyRoot);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void copyAssetFile(Context context, String assetPath, String outputPath) throws IOException {
        AssetManager assetManager = context.getAssets();

        InputStream in = null;
        OutputStream out = null;
        try {
            File outFile = new File(outputPath);
            in = new BufferedInputStream(assetManager.open(assetPath));
            out = new BufferedOutputStream(new FileOutputStream(outFile));
            // Data moves in 1024-byte chunks until read reports the end of the stream.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (Throwable e) {
            // Close whatever was opened before rethrowing
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.flush();
                out.close();
            }
            throw e;
        }
        in.close();
        // On the success path the flush pushes any buffered bytes into the file before it is
        // closed.
        out.flush();
        out.close();
    }

}
