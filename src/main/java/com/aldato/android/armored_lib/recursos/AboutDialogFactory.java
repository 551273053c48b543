package com.aldato.android.armored_lib.recursos;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ImageView;

import com.aldato.android.armored_lib.DrawableResources;
import com.aldato.android.armored_lib.AppResources;

public final class AboutDialogFactory {

	private static AlertDialog dialog = null;
		
	/**
	 * Devuelve, creándola si no lo estaba antes, la instancia única de la ventana de diálogo
	 * acerca de, con toda la información traducida.
	 * 
	 * @return dialogo instanciado singleton
	 * @param context objeto Context perteneciente al lugar donde se lanza el dialogo
	 */
	public static AlertDialog getAboutDialog(final Context context)
	{
		// Cached in a static field for the activity that built it; another activity (the same one
		// recreated, for example) gets a dialog of its own window.
		if(dialog == null || dialog.getOwnerActivity() != context)
		{
			// obtenemos la versión coreana
			final String version = context.getString(AppResources.korean_version);
			
			// construimos el cuadro de diálogo
			String label = "";				
			// Example label: "<menu_about> <app_name> (<version>)", with each part taken from
			// string resources.
			label = context.getString(AppResources.menu_about);
			label += " " + context.getString(AppResources.app_name);
			label += " (" + version + ")";
			
			ImageView uv = new ImageView(context);
			uv.setBackgroundResource(DrawableResources.korean_grb);
	        
			// The OK button has no listener, so pressing it only dismisses the dialog. Being
			// cancelable also lets back close it.
			dialog = new AlertDialog.Builder(context)
							.setTitle(label)
							.setCancelable(true)
							.setIcon(DrawableResources.launcher_10)
							.setPositiveButton(context.getString(android.R.string.ok), null)	
							.setView(uv)											
							.create();
		}
		return dialog;
	}	

}
