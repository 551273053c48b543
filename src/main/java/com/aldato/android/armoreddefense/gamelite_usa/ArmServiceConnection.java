package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.aldato.android.armored_lib.recursos.GameState;

final class ArmServiceConnection implements ServiceConnection 
{
	final GameActivity activity;
	
	ArmServiceConnection (GameActivity g)
	{
		activity = g;
	}
	
	 @Override
	 public final void onServiceConnected(ComponentName className, IBinder service) 
	 {
	        // This is called when the connection with the service has been
	        // established, giving us the object we can use to
	        // interact with the service.  We are communicating with our
	        // Service through an IDL interface, so get a client-side
	        // representation of that from the raw service object.
	        if (activity.armService == null) activity.armService = com.skt.arm.aidl.a.a(service);
	            
	        try
	        {
	            int resCode = activity.armService.executeArm( GameState.armAppId );
	            
	            System.out.println("resCode = " + resCode );
	            System.out.println("resCode = " + Integer.toHexString( resCode ));
	            
	            if ( resCode != 1 )
	            {
	                System.out.println("resCode armerr " + Integer.toHexString( resCode ));
	                activity.onStop();
	                activity.onDestroy();
	                activity.finish();
	                System.exit(0);
	            }
	            else
	            {    
	                switch( resCode )
	                {
	                    default:
	                      break;
	                }
	            }
	        }
	        catch ( Exception ae )
	        {
	        	activity.loadResources(); // LEVANTO CARGA DE RECURSOS.
	        	return;
	        }
	        
	        activity.loadResources(); // LEVANTO CARGA DE RECURSOS.
	 }

	 @Override
	 public final void onServiceDisconnected(ComponentName className) 
	 {
	        // This is called when the connection with the service has been
	        // unexpectedly disconnected -- that is, its process crashed.
		 	activity.armService = null;
	 }
}
