/*
 * Decides which license tiers may use which player features. A static table, filled once at class
 * load, maps each feature to the tiers allowed to use it, and isTierAllowed scans that list.
 * requiredFeatures derives the features a PlayerConfig needs, checkFeature tests one feature and
 * logs when the tier lacks it, and reportLicenseError logs tier and expiration problems without
 * stopping anything.
 */
package com.longtailvideo.jwplayer.license.checks;

import android.content.Context;
import android.util.Log;

import com.longtailvideo.jwplayer.common.LicenseMessages;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public abstract class LicenseChecker {

	/**
	 * A raw HashMap from LicenseFeature to LicenseTier[]; features that fall to the default case
	 * get no entry.
	 */
	private static final HashMap featureTiers = new HashMap();

	static {
		for (LicenseFeature feature : LicenseFeature.values()) {
			switch (feature) {
			case CASTING:
				featureTiers.put(feature, new LicenseTier[] { LicenseTier.PREMIUM, LicenseTier.PLATINUM, LicenseTier.ENTERPRISE, LicenseTier.UNLIMITED, LicenseTier.LEGACY_ADS,
						LicenseTier.TRIAL, LicenseTier.DEVELOPER });
				break;
			case SETUP:
				featureTiers.put(feature, new LicenseTier[] { LicenseTier.FREE, LicenseTier.PREMIUM, LicenseTier.PLATINUM, LicenseTier.ENTERPRISE, LicenseTier.UNLIMITED, LicenseTier.LEGACY_ADS,
						LicenseTier.TRIAL, LicenseTier.DEVELOPER });
				break;
			case ADS:
				featureTiers.put(feature, new LicenseTier[] { LicenseTier.PLATINUM, LicenseTier.ENTERPRISE, LicenseTier.UNLIMITED, LicenseTier.LEGACY_ADS, LicenseTier.TRIAL,
						LicenseTier.DEVELOPER });
				break;
			case DRM:
			case RECOMMENDATIONS:
			case IMA_DAI:
				featureTiers.put(feature, new LicenseTier[] { LicenseTier.ENTERPRISE, LicenseTier.UNLIMITED, LicenseTier.LEGACY_ADS, LicenseTier.TRIAL, LicenseTier.DEVELOPER });
				break;
			default:
				break;
			}
		}
	}

	public static void reportLicenseError(Context context, LicenseTier licenseTier, long expirationDate) {

		// FREE passes this check, since SETUP is the only feature whose list contains it; INVALID
		// and any other tier missing from the list logs an unsupported-tier error.
		if (!isTierAllowed(LicenseFeature.SETUP, licenseTier)) {
			Log.e("LICENSE ERROR", context.getString(LicenseMessages.unsupportedLicenseTier, licenseTier));
		}

		// This is independent of the check above, so an INVALID tier with a positive expiration
		// logs both errors, while only TRIAL and DEVELOPER may carry an expiration without a log.
		if (licenseTier == LicenseTier.INVALID && expirationDate > 0) {
			Log.e("LICENSE ERROR", context.getString(LicenseMessages.invalidLicenseExpiration));
		} else if (licenseTier != LicenseTier.TRIAL && licenseTier != LicenseTier.DEVELOPER && expirationDate > 0) {
			Log.e("LICENSE ERROR", context.getString(LicenseMessages.unexpectedLicenseExpiration));
		}
	}

	public static boolean checkFeature(Context context, LicenseFeature feature, LicenseTier licenseTier) {

		boolean allowFeature = isTierAllowed(feature, licenseTier);

		if (!allowFeature) {
			Log.e("LICENSE ERROR", context.getString(LicenseMessages.featureNotAllowed, licenseTier));
		}

		return allowFeature;
	}

	private static boolean isTierAllowed(LicenseFeature feature, LicenseTier licenseTier) {

		LicenseTier[] allowedTiers = (LicenseTier[]) featureTiers.get(feature);

		// A linear scan with identity comparison, which is exact for enum constants.
		for (LicenseTier tier : allowedTiers) {
			if (tier == licenseTier) {
				return true;
			}
		}

		return false;
	}

	public static LicenseFeature[] requiredFeatures(PlayerConfig config) {
		List features = new LinkedList();

		if (config.hasAdvertising()) {
			features.add(LicenseFeature.ADS);
		}
		if (config.hasDrm()) {
			features.add(LicenseFeature.DRM);
		}

		if (config.getRecommendations() != null) {
			features.add(LicenseFeature.RECOMMENDATIONS);
		}
		if (config.getPlaylist() != null) {
			// The break stops at the first item with IMA DAI settings, so IMA_DAI is listed at
			// most once however many items use it.
			for (PlaylistItem item : config.getPlaylist()) {
				if (item.getImaDaiSettings() != null) {
					features.add(LicenseFeature.IMA_DAI);
					break;
				}
			}
		}

		// Features come out in a fixed order, ADS, DRM, RECOMMENDATIONS, IMA_DAI, and a config
		// needing none yields an empty array.
		return (LicenseFeature[]) features.toArray(new LicenseFeature[features.size()]);
	};

}
