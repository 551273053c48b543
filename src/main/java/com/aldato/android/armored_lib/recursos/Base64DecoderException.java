package com.aldato.android.armored_lib.recursos;

/**
 * Text that is not valid Base64.
 */
public final class Base64DecoderException extends Exception {
    private static final long serialVersionUID = 1L;

    public Base64DecoderException(String message) {
        super(message);
    }
}
