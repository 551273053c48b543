/*
 * Shows the achievements as a list screen backed by an AchievementAdapter over
 * Achievements.getAchievements(); MessageHandler opens it for pantalla 3 with any boton other than
 * 6.
 */
package com.aldato.android.armoreddefense.gamelite_usa;

import android.app.ListActivity;
import android.os.Bundle;

import com.aldato.android.armored_lib.gestion.AchievementAdapter;
import com.aldato.android.armored_lib.gestion.Achievements;

public class AchievementsActivity extends ListActivity 
{

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setListAdapter(new AchievementAdapter(this, Achievements.getAchievements()));

	}

}
