/*
 * Cancels the dialog whenever a button wired to this listener is pressed, whichever id was
 * clicked.
 */
package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener
{
	final GameActivity activity;
	
	CancelClickListener (GameActivity g)
	{
		activity = g;
	}
	
	@Override
    public final void onClick(DialogInterface dialog, int id)
    {
        dialog.cancel();
    }
}
