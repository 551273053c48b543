/*
 * Error codes a license check can report, held in a nested enum.
 */
package com.aldato.android.armored_lib.recursos;

public interface LicenseCheckerCallback {
	public static enum ApplicationErrorCode {
		INVALID_PACKAGE_NAME, NON_MATCHING_UID, NOT_MARKET_MANAGED, CHECK_IN_PROGRESS, INVALID_PUBLIC_KEY, MISSING_PERMISSION;
	}
}
