/*
 * Applies the checkbox states that SettingsMultiChoiceListener collects in
 * GameActivity.settingsChecked. Each option whose checked value differs from its GameState flag
 * updates that flag and writes it to shared preferences, and then the dialog is cancelled. Indices
 * come from the GameActivity option constants, so they must match the item order of the dialog.
 */
package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.aldato.android.armored_lib.gestion.EstadoNew;
import com.aldato.android.armored_lib.recursos.GameState;

final class SettingsConfirmListener implements DialogInterface.OnClickListener
{	
	final GameActivity activity;
	
	SettingsConfirmListener (GameActivity g)
	{
		activity = g;
	}
	
	@Override
    public final void onClick(DialogInterface dialog, int id)
    {
			SharedPreferences.Editor editSettings = GameState.preferences.edit();
			boolean changed = false;
			
			// Sound is skipped entirely when soundDisabled is set; otherwise a change is copied
			// into EstadoNew.soundOn and passed to startMusica, so music follows the new setting
			// at once.
			if(!GameState.soundDisabled){
				if (GameState.soundOn != GameActivity.settingsChecked[GameActivity.soundOption]){	
					GameState.soundOn = GameActivity.settingsChecked[GameActivity.soundOption];
					editSettings.putBoolean("sonido_on",GameState.soundOn );
					EstadoNew.soundOn = GameState.soundOn;
					
					activity.startMusica(EstadoNew.soundOn);
					
					changed = true;
				}
			}
			
			if (GameState.hintsOn != GameActivity.settingsChecked[GameActivity.hintsOption]){
					GameState.hintsOn = GameActivity.settingsChecked[GameActivity.hintsOption];
					editSettings.putBoolean("hinst_on",GameState.hintsOn );
					
					changed = true;
				}
			if (GameState.showHealthBars != GameActivity.settingsChecked[GameActivity.healthBarOption]){
				GameState.showHealthBars = GameActivity.settingsChecked[GameActivity.healthBarOption];
				editSettings.putBoolean("barra_salud",GameState.showHealthBars );
				
				changed = true;
			}
			if (GameState.moveButtonOn != GameActivity.settingsChecked[GameActivity.moveButtonOption]){
				GameState.moveButtonOn = GameActivity.settingsChecked[GameActivity.moveButtonOption];
				editSettings.putBoolean("move_bt",GameState.moveButtonOn );
				
				changed = true;
			}
			if (GameState.startInstructionsOn != GameActivity.settingsChecked[GameActivity.startInstructionsOption]){
				GameState.startInstructionsOn = GameActivity.settingsChecked[GameActivity.startInstructionsOption];
				editSettings.putBoolean("start_instructions",GameState.startInstructionsOn );
				
				changed = true;
			}
			
			// The tapjoy checkbox is only read when tapjoyAvailable is set.
			if(GameState.tapjoyAvailable)
			{
				
				if (GameState.tapjoyOn != GameActivity.settingsChecked[GameActivity.tapjoyOption])
				{
					GameState.tapjoyOn = GameActivity.settingsChecked[GameActivity.tapjoyOption];
					editSettings.putBoolean("tapjoy_on",GameState.tapjoyOn );
					
					changed = true;
				}
			}
			
			// Edits are committed only when some flag changed; with no change the editor is
			// dropped without writing.
			if(changed){				
				editSettings.commit();
			}
			
			dialog.cancel();
			
	   }

}
