package com.aldato.android.armored_lib.recursos;

/**
 * Grants access only after a LICENSED answer that came with its response data, and only while no
 * error has been reported since. NOT_LICENSED and RETRY never grant access.
 */
public final class LicensePolicy implements Policy {
    private Policy.LicenseResponse lastResponse = Policy.LicenseResponse.RETRY;
    private boolean error;

    public void setError(boolean error) {
        this.error = error;
    }

    public void processServerResponse(Policy.LicenseResponse response, ResponseData data) {
        lastResponse = data == null ? Policy.LicenseResponse.RETRY : response;
    }

    /**
     * The retry count does not widen access: a check that has to be retried is not licensed.
     */
    public boolean allowAccess(int retryCount) {
        return !error && lastResponse == Policy.LicenseResponse.LICENSED;
    }
}
