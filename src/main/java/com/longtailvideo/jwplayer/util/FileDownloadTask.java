/*
 * Downloads one URL over HTTP into a local file path and reports the outcome as a LoadStatus. As
 * an AsyncTask, doInBackground simply calls download, and onPostExecute ignores the result.
 * download is also public, so callers can run it synchronously and read the status themselves.
 */
package com.longtailvideo.jwplayer.util;

import android.content.Context;
import android.os.AsyncTask;

import com.longtailvideo.jwplayer.StringResources;
import com.longtailvideo.jwplayer.core.cache.LoadStatus;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Async tasks that downloads a remote file and saves it to the local application file system.
 */
public final class FileDownloadTask extends AsyncTask {
    private String url;
    private String filePath;
    private Context context;

    public FileDownloadTask(String url, String filePath, Context context) {
        this.url = url;
        this.filePath = filePath;
        this.context = context;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return download();
    }

    @Override
    protected final void onPostExecute(Object result) {

    }

    public final LoadStatus download() {
        HttpURLConnection connection = null;
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;

        LoadStatus rval = null;

        try {
            connection = (HttpURLConnection) new URL(this.url).openConnection();

            connection.connect();

            // Any status other than 200 ends the attempt with code 1 and a message built from the
            // response code and text; the finally block still disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                rval = new LoadStatus(1, context.getString(StringResources.downloadHttpError,
                        connection.getResponseCode(),
                        connection.getResponseMessage()));
                return rval;
            }

            inputStream = new BufferedInputStream(connection.getInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(filePath));

            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
            }
            // a failed final flush means an incomplete download
            outputStream.close();
            // Code -1 with an empty message is set only once every byte has been written and the
            // stream closed.
            rval = new LoadStatus(-1, "");
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // Malformed URLs and I/O failures both map to code 2 with the generic failure message,
            // so callers cannot tell them apart by status.
            rval = new LoadStatus(2, context.getString(StringResources.downloadFailed));
        } catch (IOException e) {
            e.printStackTrace();
            rval = new LoadStatus(2, context.getString(StringResources.downloadFailed));
        } finally {
            if (connection != null) connection.disconnect();
            // Closing an already closed stream has no effect; on error paths this releases
            // whichever streams were opened.
            FileUtils.closeQuietly(outputStream, inputStream);
        }

        return rval;
    }

}
