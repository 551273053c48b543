/*
 * Declares only an empty final class with no fields or methods.
 */
package com.aldato.android.armored_lib;

public final class ResourceRoot {
}
