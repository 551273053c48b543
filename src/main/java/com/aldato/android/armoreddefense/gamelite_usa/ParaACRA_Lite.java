/*
 * Application setup for this build. When Build.VERSION.SDK parses to FROYO or later, ACRA.init
 * runs before super.onCreate. GameState.init always runs last, so game state is set up after crash
 * reporting on those versions.
 */
package com.aldato.android.armoreddefense.gamelite_usa;

import android.app.Application;
import android.os.Build;

import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameState;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "YOUR_ACRA_FORM_KEY_LITE")
public class ParaACRA_Lite extends Application implements GameConstants 
{

	@Override
	public void onCreate()
	{
		if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.FROYO )
	    {
	         ACRA.init(this);
	         super.onCreate();
	    }
	    
	    GameState.init(this);
	}

}
