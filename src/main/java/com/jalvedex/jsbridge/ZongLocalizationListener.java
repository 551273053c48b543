package com.jalvedex.jsbridge;

import android.content.DialogInterface;

final class ZongLocalizationListener
    implements DialogInterface.OnClickListener
{

    /**
     * Remembers the language, country and currency picked in the list.
     */
    public final void onClick(DialogInterface dialog, int which)
    {
        owner.setLocalization(LocaleData.getLangCountryCurrencyArray()[which]);
    }

    private JavaScriptBridge owner;

    ZongLocalizationListener(JavaScriptBridge owner)
    {
        this.owner = owner;
    }
}
