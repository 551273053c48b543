package com.aldato.android.armored_lib.recursos;

/**
 * Clase para ofuscacion y desofuscar los datos
 */
public abstract interface Obfuscator
{
	public abstract String obfuscate(String s);
	public abstract String unobfuscate(String s)
		  throws ValidationException;
}
