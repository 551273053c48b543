/*
 * Stores the level picked in a choice dialog as the activity's selectedLevel.
 */
package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.DialogInterface;

final class LevelSelectListener implements DialogInterface.OnClickListener
{
	final GameActivity activity;
	
	LevelSelectListener (GameActivity g)
	{
		activity = g;
	}
	
	@Override
    public final void onClick(DialogInterface dialog, int id)
    {
       // Negative ids leave selectedLevel unchanged, and so do ids above levels.length.
       if(id >=0){
    	   if(id <= activity.levels.length){
    		   activity.selectedLevel = activity.getLevel(id);
	       }
       }
    }
}
