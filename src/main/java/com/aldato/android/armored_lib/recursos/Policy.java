package com.aldato.android.armored_lib.recursos;

/**
 * A licence policy decides from the licence service's answers whether the game may run.
 */
public interface Policy {

    /**
     * RETRY stands for an answer that could not be had or trusted (no service, error, timeout).
     */
    enum LicenseResponse {
        LICENSED, NOT_LICENSED, RETRY
    }
}
