package com.jalvedex.jsbridge;

import android.content.DialogInterface;

final class JavaScriptBridge$51
    implements DialogInterface.OnClickListener
{

    /**
     * Cancel closes the dialog, and nothing is bought.
     */
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }


    JavaScriptBridge$51()
    {
    }
}
