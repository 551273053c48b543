/*
 * Calls the activity's onConfirmClicked and only then cancels the dialog, so the confirm action
 * runs while the dialog is still open.
 */
package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.DialogInterface;

final class ConfirmDismissListener implements DialogInterface.OnClickListener
{
	final GameActivity activity;
	
	ConfirmDismissListener (GameActivity g)
	{
		activity = g;
	}
	
	@Override
    public final void onClick(DialogInterface dialog, int id)
    {

    	activity.onConfirmClicked();
        dialog.cancel();
    }
}
