/*
 * Exercises AngleMath under Robolectric: headings from offsets, stepwise Sprite turning, list
 * conversion, checksum and integer parsing, frame tables checked against packaged bitmaps, and
 * serialized saves to app storage.
 */
package com.aldato.android.armored_lib.recursos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.aldato.android.armored_lib.sprites.Sprite;
import com.aldato.android.armoreddefense.gamelite_usa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AngleMathTest {

	@Test
	public void headingsPointUpRightDownLeft() {
		// Headings grow clockwise from 0 at negative y, so y points down as on screen.
		assertEquals(0, AngleMath.headingTo(0, -5));
		assertEquals(90, AngleMath.headingTo(5, 0));
		assertEquals(180, AngleMath.headingTo(0, 5));
		assertEquals(270, AngleMath.headingTo(-5, 0));
		// (10, 10) to (20, 20) points down and right, halfway between 90 and 180.
		assertEquals(135, AngleMath.angleTo(10, 10, 20, 20));
	}

	@Test
	public void turningTakesTheShortWayAndLandsOnTheTarget() {
		Sprite s = new Sprite();
		s.setHeading(350);
		// From 350 the heading steps 8 to 358, wraps past 360 to 6, stops on the target 10 rather
		// than overshooting to 14, then stays there.
		int[] expected = {358, 6, 10, 10};
		for (int step : expected) {
			AngleMath.turnTowards(s, headingOf(s), 10, 8, 0.05f);
			assertEquals(step, headingOf(s));
		}
		// From 10 toward 300 the short way runs down through 0, so one step lands on 2, not 18.
		AngleMath.turnTowards(s, 10, 300, 8, 0);
		assertEquals(2, headingOf(s));
	}

	/**
	 * The heading is private, so reflection reads it; a lookup failure becomes an AssertionError.
	 */
	private static int headingOf(Sprite s) {
		try {
			Field f = Sprite.class.getDeclaredField("mHeadingNow");
			f.setAccessible(true);
			return f.getInt(s);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void routeListsBecomeArraysAndNoListStaysNull() {
		// A null list gives null, not an empty array.
		assertNull(AngleMath.toPuntos(null));
		ArrayList route = new ArrayList();
		route.add(new Punto(3, 4));
		assertTrue(AngleMath.toPuntos(route)[0].sameAs(new Punto(3, 4)));
	}

	@Test
	public void tamperValuesAgreeOnlyForTheGenuineBuild() {
		String pkg = AngleMath.referenceSeed;
		// Equal text in a separate String gives the same checksum even with 3 and 5 as second
		// argument.
		assertEquals(AngleMath.checksum(pkg, 3), AngleMath.checksum(new String(pkg), 5));
		assertNotEquals(AngleMath.checksum(pkg, 3), AngleMath.checksum("com.other.game", 5));
		assertEquals(0, AngleMath.checksum(null, 3));
		assertEquals(1, AngleMath.readInt(AngleMath.currentVersion, 2));
		assertEquals(7, AngleMath.readInt("7", 0));
		assertEquals(-1, AngleMath.readInt(null, 0));
	}

	@Test
	public void frameTablesCoverTheShippedSheets() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		assertCovers(res, R.drawable.torre_misil_11, AngleMath.getFrames(27));
		assertCovers(res, R.drawable.torre_at_9, AngleMath.getFrames(15));
		assertCovers(res, R.drawable.torre_laser_9, AngleMath.getFrames(9));
		assertCovers(res, R.drawable.misil_todo_1, AngleMath.getMisilFrames());
		assertCovers(res, R.drawable.trazadora_todo_4, AngleMath.getTrazadoraFrames());
		assertCovers(res, R.drawable.bomba_8, AngleMath.dianaFrames());
	}

	private static void assertCovers(Resources res, int id, Rect[] frames) {
		Bitmap sheet = AngleMath.loadBitmap(res, id, true);
		// Each table's last frame must end at the sheet's width and height.
		Rect last = frames[frames.length - 1];
		assertEquals(sheet.getWidth(), last.right);
		assertEquals(sheet.getHeight(), last.bottom);
	}

	@Test
	public void internalSavesAreReadableAndFailuresAnswerTrue() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String path = AngleMath.buildPath(app.getFilesDir(), "probe", false);
		// saveToInternal answers false on success; the file then holds a Java-serialized Punto.
		assertFalse(AngleMath.saveToInternal(app, new Punto(5, 6), path));
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(path)));
		assertTrue(((Punto) in.readObject()).sameAs(new Punto(5, 6)));
		in.close();
		// Nothing can sit below the just-written file, so this save fails and reports true.
		assertTrue(AngleMath.saveToInternal(app, new Punto(1, 1), path + "/no/such/dir"));
	}
}
