/*
 * Turns Base64 text into bytes, reporting malformed input as the checked Base64DecoderException
 * rather than an unchecked IllegalArgumentException.
 */
package com.aldato.android.armored_lib.recursos;

import android.util.Base64;

/**
 * Decodes the Base64 signatures of licence answers.
 */
public final class Base64Decoder {

    private Base64Decoder() {
    }

    public static byte[] decode(String text) throws Base64DecoderException {
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException badText) {
            // Only the message is carried over; the original exception is not attached as a cause.
            throw new Base64DecoderException(badText.getMessage());
        }
    }
}
