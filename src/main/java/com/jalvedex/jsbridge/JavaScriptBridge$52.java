package com.jalvedex.jsbridge;

import android.content.DialogInterface;

final class JavaScriptBridge$52
    implements DialogInterface.OnClickListener
{

    /**
     * OK starts the carrier billing in the place picked. The place checked first counts when the
     * user picked none.
     */
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        if(owner.localization == null)
            owner.setLocalization(LocaleData.getLangCountryCurrencyArray()[0]);
        ZongLauncher.start(owner.getOwnerActivity(), owner.getController(), amount, owner.localization[0], owner.localization[1], owner.localization[2]);
    }

    private JavaScriptBridge owner;
    private String amount;

    JavaScriptBridge$52(JavaScriptBridge javascriptbridge, String s)
    {
        owner = javascriptbridge;
        amount = s;
    }
}
