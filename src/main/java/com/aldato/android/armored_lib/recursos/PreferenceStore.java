package com.aldato.android.armored_lib.recursos;

import android.content.SharedPreferences;

/**
 * Almacén de preferencias
 */
public final class PreferenceStore implements Component
{
    private static String EMPTY_STRING = "";
    private final SharedPreferences preferences;
    private final Obfuscator obfuscator;
	private SharedPreferences.Editor editor;

    /**
     * Construimos la referencia del almacén
     *
     * @param preferences Preferencias
     * @param obfuscator Ofuscador
     */
    public PreferenceStore (SharedPreferences preferences, Obfuscator obfuscator)
    {
        this.preferences = preferences;
        this.obfuscator = obfuscator;
        this.editor = null;
    }

    public final void putObfuscatedString(String s, String s1)
    {
        if(editor == null)
            editor = preferences.edit();

        s1 = obfuscator.obfuscate(s1);
        editor.putString(s, s1);
    }

    public final String getObfuscatedString(String s, String s1)
    {
        s = preferences.getString(s, null);

        if(s != null)
            try
            {
                return obfuscator.unobfuscate(s);
            }
            catch (ValidationException _ex)
            {}

        return s1;
    }

    /**
     * Se guardan los cambios si existen.
     *
     * @param flag Indica si se deben guardar los cambios
     */
    public final void commitIfNeeded(boolean flag)
    {
        if(editor != null && flag)
        {
            editor.commit();
            editor = null;
        }
    }
}
