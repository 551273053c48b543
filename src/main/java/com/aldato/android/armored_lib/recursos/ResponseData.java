package com.aldato.android.armored_lib.recursos;

/**
 * The fields of a signed licence answer: code|nonce|package|device|user|timestamp, then the
 * extra part after ':'.
 */
public final class ResponseData {
    public int responseCode;
    public int nonce;
    public String packageName;
    public String deviceId;
    public String userId;
    public long timestamp;
    public String extra;
}
