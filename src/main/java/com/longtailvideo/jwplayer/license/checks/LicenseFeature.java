package com.longtailvideo.jwplayer.license.checks;

/**
 * Features whose use depends on the license tier.
 */
public enum LicenseFeature {
	/**
	 * Only the features are listed; no tier mapping is held here.
	 */
	SETUP, CASTING, ADS, DRM, RECOMMENDATIONS, IMA_DAI
}
