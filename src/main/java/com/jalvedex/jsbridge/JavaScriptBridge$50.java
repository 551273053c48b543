package com.jalvedex.jsbridge;

import android.content.DialogInterface;

final class JavaScriptBridge$50
    implements DialogInterface.OnClickListener
{

    /**
     * Remembers the language, country and currency picked in the list.
     */
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        owner.setLocalization(LocaleData.getLangCountryCurrencyArray()[i]);
    }

    private JavaScriptBridge owner;

    JavaScriptBridge$50(JavaScriptBridge javascriptbridge)
    {
        owner = javascriptbridge;
    }
}
