package com.longtailvideo.jwplayer.license;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The host app's license key, which it supplies as meta-data of its application in its manifest.
 */
public abstract class LicenseKey {
	private static final String META_DATA_NAME = "com.longtailvideo.jwplayer.LICENSE_KEY";

	/**
	 * Returns "" when the app supplies no key.
	 */
	public static String get(Context context) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// An app with no meta-data gets a null bundle; a bundle without the entry yields the
			// "" default.
			return metaData == null ? "" : metaData.getString(META_DATA_NAME, "");
		} catch (PackageManager.NameNotFoundException e) {
			// If the app's own package cannot be found, this is treated like supplying no key.
			return "";
		}
	}
}
