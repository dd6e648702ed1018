/*
 * Fetches a per-token JSON entitlement file over HTTPS on a background thread and reports its
 * canPlayAds flag to the callback. doInBackground runs check, and onPostExecute passes the result
 * on unless the task was cancelled. Every failure path yields true.
 */
package com.longtailvideo.jwplayer.entitlement;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import com.longtailvideo.jwplayer.util.FileUtils;

public final class EntitlementCheckTask extends AsyncTask<Void, Void, Boolean> {

  private EntitlementCheckTask.Callback callback;
  private String token;

  public EntitlementCheckTask(Callback callback, String token) {
    this.callback = callback;
    this.token = token;
  }

  public interface Callback {
    void onResult(boolean canPlayAds);
  }


  private Boolean check() {
    String url = "https://entitlements.jwplayer.com/#TOKEN#.json";

    //Default value for canPlayAds if entitlements file can't be read
    Boolean canPlayAds = true;

    // The token is spliced into the URL template as-is, with no encoding.
    String baseUrl = url.replace("#TOKEN#", token);

    BufferedReader reader = null;

    try {
      URL apiEndpoint = new URL(baseUrl);
      HttpURLConnection innerConnection = (HttpURLConnection) apiEndpoint.openConnection();
      // One-second connect and read limits keep a slow endpoint from holding back the result for
      // long.
      innerConnection.setConnectTimeout(1000);
      innerConnection.setReadTimeout(1000);
      // Any status other than 200 returns true at once; the finally block still runs, with reader
      // still null.
      if (innerConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

        reader = new BufferedReader(new InputStreamReader(innerConnection.getInputStream(), "UTF-8"));
        StringBuilder inputStringBuilder = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
          inputStringBuilder.append(line);
        }

        JSONObject jsonObject = new JSONObject(inputStringBuilder.toString());
        // A missing or non-boolean canPlayAds key throws JSONException, which is caught below, so
        // the default of true is kept.
        canPlayAds = jsonObject.getBoolean("canPlayAds");

      } else {
        // Any other http response returns the default value
        return true;
      }
    } catch (JSONException | IOException e) {
      e.printStackTrace();
    } finally{
      FileUtils.closeQuietly(reader);
    }
    return canPlayAds;
  }

  @Override
  protected Boolean doInBackground(Void... params) {
    return check();
  }

  @Override
  protected void onPostExecute(Boolean canPlayAds) {
    // A cancelled task does not report its result at all.
    if (!isCancelled()) {
      callback.onResult(canPlayAds);
    }
  }
}
