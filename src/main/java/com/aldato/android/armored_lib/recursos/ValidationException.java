package com.aldato.android.armored_lib.recursos;

/**
 * A stored value that cannot be read back: Obfuscator.unobfuscate throws it.
 */
public final class ValidationException extends Exception {
    private static final long serialVersionUID = 1L;
}
