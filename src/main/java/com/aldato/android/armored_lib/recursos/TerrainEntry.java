/*
 * Pairs a byte id with a terrain name and keeps the TerrainList that created it.
 */
package com.aldato.android.armored_lib.recursos;

/**
 * Entrada
 */
public final class TerrainEntry
{
    final TerrainList owner;
    String name;
    byte id;

    public TerrainEntry(TerrainList list, byte id, String name)
    {
    	this.owner = list;
		this.id = id;
		this.name = name;
    }

    public final String getName()
    {
        return name;
    }
}
