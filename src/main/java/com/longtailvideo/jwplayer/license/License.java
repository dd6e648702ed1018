package com.longtailvideo.jwplayer.license;

import com.longtailvideo.jwplayer.license.checks.LicenseTier;

/**
 * The license the web player reported: its tier, its key and its expiry time in milliseconds
 * (not positive when it does not expire).
 */
public final class License {
	public final LicenseTier tier;
	public final String key;
	public final long expiryTimeMS;

	/**
	 * Values are stored as given; nothing checks the tier, key or expiry here.
	 */
	public License(LicenseTier tier, String key, long expiryTimeMS) {
		this.tier = tier;
		this.key = key;
		this.expiryTimeMS = expiryTimeMS;
	}
}
