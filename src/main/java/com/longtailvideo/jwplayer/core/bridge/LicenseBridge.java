/*
 * Receives license details from the web player through a JavaScript interface and relays them,
 * together with the player's READY event, to a single LicenseCallback. The constructor registers
 * the bridge as a READY listener on the given dispatcher, so it listens from the moment it is
 * built.
 */
package com.longtailvideo.jwplayer.core.bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.longtailvideo.jwplayer.core.dispatch.SetupDispatcher;
import com.longtailvideo.jwplayer.core.bridge.events.SetupEvent;
import com.longtailvideo.jwplayer.events.ReadyEvent;
import com.longtailvideo.jwplayer.events.listeners.ReadyListener;
import com.longtailvideo.jwplayer.license.License;
import com.longtailvideo.jwplayer.license.checks.LicenseChecker;
import com.longtailvideo.jwplayer.license.checks.LicenseTier;

import java.util.Locale;

public final class LicenseBridge implements ReadyListener {
	/**
	 * Both the READY path and storeKeyInformation call this directly, so it must be assigned
	 * before either can run.
	 */
	public LicenseCallback listener;
	private final Context context;

	public LicenseBridge(Context context, SetupDispatcher generalDispatcher) {
		this.context = context;
		generalDispatcher.addListener(SetupEvent.READY, this);
	}

	@JavascriptInterface
	public final void storeKeyInformation(String type, String licenseKey, long expiryTimeMS) {
		// The web player reports the legacy ads tier as "ADS"
		LicenseTier tier = LicenseTier.valueOf(type.toUpperCase(Locale.US).equals("ADS")? "LEGACY_ADS" : type.toUpperCase(Locale.US));
		License license = new License(tier, licenseKey, expiryTimeMS);
		// The license check is reported before the callback receives the License. An unrecognised
		// tier name has already made valueOf throw IllegalArgumentException before this point.
		LicenseChecker.reportLicenseError(context, tier, expiryTimeMS);
		listener.onLicenseStored(license);
	}

	@JavascriptInterface
	public final void storeWebplayerVersion(String version) {

	}

	@Override
	public final void onReady(ReadyEvent readyEvent) {
		listener.onReady();
	}

	public interface LicenseCallback {

		void onReady();

		void onLicenseStored(License license);
	}
}
