/*
 * Small file helpers on buffered java.io streams: reading UTF-8 text, copying, replacing a file
 * through renames, and recursive deletion. The stream-based methods catch IOException, print the
 * stack trace and report failure through a false result or partial data instead of throwing,
 * releasing streams through closeQuietly.
 */
package com.longtailvideo.jwplayer.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * I/O utils
 */
public abstract class FileUtils {
    public static String readFileToString(final File file) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null)
                stringBuilder.append(line).append("\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(reader);
        }

        // On a read error the text gathered so far is returned, which is empty if the file could
        // not be opened.
        return stringBuilder.toString();
    }

    public static void closeQuietly(final Closeable... streams) {
        for (int i = 0; i < streams.length; i++) {
            Closeable closeable = streams[i];
            // Null entries are skipped, and a failing close is logged without stopping the
            // remaining closes.
            if (closeable != null)
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    public static boolean isLocalPath(String path) {
        return !(path.startsWith("http://") || path.startsWith("https://"));
    }

    public static boolean copyFile(String inPath, String outPath) {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            in = new BufferedInputStream(new FileInputStream(new File(inPath)));
            out = new BufferedOutputStream(new FileOutputStream(new File(outPath)));
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            // a failed final flush means an incomplete copy
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(in, out);
        }
        return false;


    }

    public static List readLines(final File file) {
        List<String> rval = new ArrayList<String>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));

            String line;

            while ((line = reader.readLine()) != null)
                rval.add(line);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(reader);
        }

        return rval;
    }

    public static boolean replaceFile(String tmpPath, String path) {
        File tmpFile = new File(tmpPath);

        File original = null;

        File file = new File(path);
        // The existing file is first moved aside so it can be restored; replaceFile("a.new", "a")
        // renames a to a.tmp, a.new to a, then deletes a.tmp.
        if (file.exists()) {
            original = new File(path + ".tmp");
            if (!file.renameTo(original)) {
                return false;
            }
        }

        if (tmpFile.renameTo(file)) {
            if (original != null)
                deleteRecursively(original);
            return true;
        } else {
            if (original != null)
                original.renameTo(file);
        }

        return false;
    }

    public static boolean deleteRecursively(File file) {
        boolean success = true;
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                // After the first child that fails, success stays false and short-circuiting skips
                // the remaining children; the directory itself is then not deleted.
                if (success && FileUtils.deleteRecursively(child))
                    success = true;
                else
                    success = false;
            }

        }
        return success && file.delete();
    }

}
