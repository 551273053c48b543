/*
 * Keeps five terrain names under byte ids 0 to 4, in NAMES order, and resolves an id back to its
 * name. It also checks a terrain's packaged map against a stored CRC. isMapIntact looks the map up
 * in ServerGame.apkZip and compares the entry's CRC with CRCS at the same index.
 */
package com.aldato.android.armored_lib.recursos;

import java.util.ArrayList;
import java.util.zip.ZipEntry;

/**
 * Lista de terrenos
 */
public final class TerrainList implements Component
{
	public ArrayList entries;
	/**
	 * CRCS, NAMES and the isMapIntact switch share one index order, so a new terrain needs all
	 * three.
	 */
	private static final long CRCS[] = {
		3505828217L, 3796731784L, 509580689L, 1124279280L, 1189319816L
	};
	private final String listName = "TerrenosList";
	private static final String NAMES[] = {
		"verde", "desierto", "washington", "paris", "alpes"
	};

	public TerrainList()
    {
        entries = new ArrayList(0xa);
        for(byte i = 0; i < NAMES.length; i++)
        {
            TerrainEntry entry = new TerrainEntry(this, i, NAMES[i]);
            entries.add(entry);
        }
    }

	/**
	 * Comparar que no se haya cambiado el mapa
	 * @param terrenoId Identificador del terreno
	 * @return true si el CRC del mapa coincide
	 */
	public static boolean isMapIntact(byte terrenoId)
	{
		ZipEntry entry = null;

		switch (terrenoId)
		{
			case 0:
			{
				entry = ServerGame.apkZip.getEntry("res/raw/verde_map");
				break;
			}
			case 1:
			{
				entry = ServerGame.apkZip.getEntry("res/raw/desierto_map");
				break;
			}
			case 2:
			{
				entry = ServerGame.apkZip.getEntry("res/raw/washington_map");
				break;
			}
			case 3:
			{
				entry = ServerGame.apkZip.getEntry("res/raw/paris_map");
				break;
			}
			case 4:
			{
				entry = ServerGame.apkZip.getEntry("res/raw/alpes_map");
				break;
			}
		}

		// An id outside 0 to 4, or a lookup that finds nothing, leaves entry null, and getCrc then
		// throws.
		return !(entry.getCrc() != CRCS[terrenoId]);

	}

	/**
	 * A linear scan that returns null when no entry has the id.
	 */
	public final String getName(byte id)
    {
        byte s = 0;
		int s1 = entries.size();

		TerrainEntry entry;

		while(s < s1)
        {
			entry = ((TerrainEntry)entries.get(s));

			if(entry.id == id)
				return entry.name;
			s++;
        }
        
        return null;
    }
}
