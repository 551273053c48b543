/*
 * Plain holder for one achievement's name, description, level, tier and amount; the constructor
 * always starts it inactive.
 */
package com.aldato.android.armored_lib.gestion;

public final class LogroData{
	public String name, description;
	public int level;
	public byte tier;
	public long amount;
	public boolean active;
		
	public LogroData(String _name, String _description, int _level, byte _tier, long _amount){
		name = _name;
		description = _description;
		level = _level;
		active = false;
		tier = _tier;
		amount = _amount;
	}
}
