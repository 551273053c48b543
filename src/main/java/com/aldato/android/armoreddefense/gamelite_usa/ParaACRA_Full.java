/*
 * Sets up the application. On API level FROYO or later it runs ACRA.init and then super.onCreate,
 * and on every version it then calls GameState.init with this context.
 */
package com.aldato.android.armoreddefense.gamelite_usa;

import android.app.Application;
import android.os.Build;

import com.aldato.android.armored_lib.recursos.GameState;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "YOUR_ACRA_FORM_KEY_FULL")
public class ParaACRA_Full extends Application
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
