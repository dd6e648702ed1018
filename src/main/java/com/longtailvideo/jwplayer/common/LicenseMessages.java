package com.longtailvideo.jwplayer.common;

import com.longtailvideo.jwplayer.R;

/**
 * String resources for the license errors that LicenseChecker logs.
 */
public abstract class LicenseMessages {
	/** Takes the license tier. */
	public static final int unsupportedLicenseTier = R.string.license_unsupported_tier;
	/**
	 * These are resource ids, not text; the tier argument noted on some of them is passed when the
	 * string is formatted.
	 */
	public static final int invalidLicenseExpiration = R.string.license_invalid_expiration;
	public static final int unexpectedLicenseExpiration = R.string.license_unexpected_expiration;
	/** Takes the license tier. */
	public static final int featureNotAllowed = R.string.license_feature_not_allowed;
}
