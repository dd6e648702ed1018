package com.longtailvideo.jwplayer.license.checks;

/**
 * License tiers, named as the web player reports them in upper case; its "ADS" tier is
 * LEGACY_ADS.
 */
public enum LicenseTier {
	/**
	 * Renaming a constant changes which reported tier name it matches.
	 */
	FREE, PREMIUM, PLATINUM, ENTERPRISE, UNLIMITED, LEGACY_ADS, TRIAL, DEVELOPER, INVALID
}
