/*
 * Turns a choice in an amount dialog into a call to activity.selectAmount, cancelling the dialog
 * first.
 */
package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.DialogInterface;

import com.aldato.android.armored_lib.recursos.GameState;

final class PurchaseAmountListener implements DialogInterface.OnClickListener
{
	
	final GameActivity activity;
	
	PurchaseAmountListener (GameActivity g)
	{
		activity = g;
	}
	
	@Override
    public final void onClick(DialogInterface dialog, int id)
    {
        dialog.cancel();
        // Index 0 does nothing, 1 passes all current points cast to int, and 2 to 5 map to 25, 50,
        // 75 and 100; for example, picking index 3 selects 50. Other ids are ignored.
        if(id >=0 && id <6){
	        switch (id) {
	             case 0:
	                   break;
	             case 1:
	            	 activity.selectAmount((int)GameState.points);
	                   break;
	             case 2:
	            	 activity.selectAmount(25);
	                   break;
	             case 3:
	            	 activity.selectAmount(50);
		                break;
	             case 4:
	            	 activity.selectAmount(75);
		                    break;
	             case 5:
	            	 activity.selectAmount(100);
	                       break;
    			
	        }
        }
    }
}
