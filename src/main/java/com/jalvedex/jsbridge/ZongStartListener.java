package com.jalvedex.jsbridge;

import android.content.DialogInterface;

final class ZongStartListener
    implements DialogInterface.OnClickListener
{

    /**
     * OK starts the carrier billing in the place picked. The place checked first counts when the
     * user picked none.
     */
    public final void onClick(DialogInterface dialog, int which)
    {
        if(owner.localization == null)
            owner.setLocalization(LocaleData.getLangCountryCurrencyArray()[0]);
        ZongLauncher.start(owner.getOwnerActivity(), owner.getController(), amount, owner.localization[0], owner.localization[1], owner.localization[2]);
    }

    private JavaScriptBridge owner;
    private String amount;

    ZongStartListener(JavaScriptBridge owner, String amount)
    {
        this.owner = owner;
        this.amount = amount;
    }
}
