/*
 * Stores each checkbox toggle of the settings dialog in the static GameActivity.settingsChecked
 * array at the clicked item index, where SettingsConfirmListener reads it on confirm.
 */
package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.DialogInterface;

final class SettingsMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener
{
	
	final GameActivity activity;
	
	SettingsMultiChoiceListener (GameActivity g)
	{
		activity = g;
	}
	
	@Override
    public final void onClick(DialogInterface dialog, int item, boolean isChecked)
    {
         GameActivity.settingsChecked[item] = isChecked;
    }
}
