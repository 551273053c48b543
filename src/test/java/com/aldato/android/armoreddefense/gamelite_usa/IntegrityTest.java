/*
 * Checks that moveToIzquierda runs an integrity check, which leaves the building bar answering
 * taps when the CRC entry is left alone and sets AngleMath.integrityFailed once the entry is
 * swapped for resources.arsc. buttonAt then finds no button, returning -1. The static flag is
 * cleared before the check and again at the end so it does not carry into later tests.
 */
package com.aldato.android.armoreddefense.gamelite_usa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.GameState;
import com.aldato.android.armored_lib.recursos.ServerGame;
import com.aldato.android.armored_lib.sprites.FilaBotonesVertical;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The tamper check of the building bar: it passes in the package this build ships and disables the
 * bar in an altered one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-hdpi", shadows = Phone.Display.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntegrityTest
{
	@Test
	public void theBuildingBarWorksInTheShippedPackageOnly()
	{
		Phone phone = new Phone().waitMs(500);
		FilaBotonesVertical bar = GameState.getVerticalButtonRow();
		// The flag is static, so it is cleared before the first check.
		AngleMath.integrityFailed = false;
		bar.moveToIzquierda();
		assertFalse(AngleMath.integrityFailed);
		// A point 5 pixels in from the bar's left edge, at half its height, hits button 1.
		assertEquals(1, bar.buttonAt(bar.getLeft() + 5, bar.getTop() + bar.getHeight() / 2));
		// The CRC check is pointed at a different entry of the APK zip, so it no longer matches.
		GameState.crcEntry = ServerGame.apkZip.getEntry("resources.arsc");
		bar.moveToIzquierda();
		assertTrue(AngleMath.integrityFailed);
		assertEquals(-1, bar.buttonAt(bar.getLeft() + 5, bar.getTop() + bar.getHeight() / 2));
		AngleMath.integrityFailed = false;
		phone.close();
	}
}
