/*
 * Plain holder that pairs a text with a points total starting at zero.
 */
package com.aldato.android.armored_lib.gestion;

public final class AchievementSummary{

	public String text;
	public int points;

	public AchievementSummary(String text){
		this.text=text;
		this.points=0;
	}
}
