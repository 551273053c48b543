package com.jalvedex.jsbridge;

import android.content.DialogInterface;

final class ZongCancelListener
    implements DialogInterface.OnClickListener
{

    /**
     * Cancel closes the dialog, and nothing is bought.
     */
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }


    ZongCancelListener()
    {
    }
}
