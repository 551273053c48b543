/*
 * Checks MainLoop's view clamping, the inverse of screen placement, the screen-change message,
 * input record pooling and the package-dependent code strings. setUp writes static GameState
 * fields before every loop is built, and each loop posts to a handler that copies every message
 * into sent. tearDown resets GameTimers.state, since one test sets it and it is static.
 */
package com.aldato.android.armored_lib.recursos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceView;

import com.aldato.android.armored_lib.terreno.TerrenoMapGen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseLoopTest {
	/**
	 * Copies of the messages the loop's handler received, in arrival order, read by the tests
	 * after the main looper is idled.
	 */
	private final List<Message> sent = new ArrayList<>();
	private Context context;
	private MainLoop loop;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// The code-string test expects the loop built from this context to match; a loop built
		// from a context with another package name gets code strings that disagree.
		GameState.referenceCheckString = context.getPackageName();
		// These arrays are static and shared by every loop, so they are written again before each
		// test builds its loop.
		GameState.scaleFactors = new float[] { 0.5f, 0.25f };
		GameState.zoomFactors = new float[] { 2f, 4f };
		// The zoom button, which the HUD leaves room for.
		GameState.footerRectSrc = new Rect(0, 0, 32, 32);
		loop = newLoop(context);
	}

	@After
	public void tearDown() {
		// Only the input test sets this; without the reset a later test would start in its state.
		GameTimers.state = 0;
	}

	private MainLoop newLoop(Context context) {
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message message) {
				// The looper recycles a message once handleMessage returns, so a copy is kept
				// rather than the original.
				sent.add(Message.obtain(message));
			}
		};
		return new MainLoop(new SurfaceView(context).getHolder(), context, handler);
	}

	/** Lays the loop out for a map of columns x rows tiles on an 800 x 480 surface. */
	private void layOut(int columns, int rows) {
		TerrenoMapGen map = new TerrenoMapGen();
		map.mNumColumnas = (short) columns;
		map.mNumFilas = (short) rows;
		loop.terrainMap = map;
		// The map is assigned first so that setSurfaceSize lays the view out against its column
		// and row counts.
		loop.setSurfaceSize(800, 480);
	}

	@Test
	public void moveViewKeepsTheViewOnTheMap() {
		layOut(40, 30);
		// The assertions imply 32-pixel tiles: 40 columns make a 1280-wide map, so with an
		// 800-wide view left clamps to 1280 - 800 = 480, and top clamps to 0. centerOn(640, 900)
		// gives left 640 - 400 = 240 and top 900 - 240 = 660, clamped to 30 * 32 - 480 = 480.
		loop.moveView(2000, -50);
		assertEquals(480, loop.scrollRect.left);
		assertEquals(0, loop.scrollRect.top);
		assertEquals(1280, loop.scrollRect.right);
		loop.centerOn(640, 900);
		assertEquals(480, loop.scrollRect.top);
		assertEquals(240, loop.scrollRect.left);
	}

	@Test
	public void selectAtIsTheInverseOfTheScreenPlacement() {
		// 20 columns are narrower than the screen: the whole map sits right of the panel column.
		layOut(20, 30);
		// 20 columns make 640 pixels, less than the 800-wide surface.
		assertTrue(loop.mirrorX);
		loop.moveView(0, 100);
		// worldX = 200 - hudArea.left + scrollRect.left = 40, so the map starts 160 pixels right
		// of the scroll origin; worldY = 50 + 100 scrolled = 150.
		loop.selectAt(200, 50);
		assertEquals(40, loop.worldX);
		assertEquals(150, loop.worldY);
		// Sprites are drawn at world - scroll origin + hudArea.left.
		assertEquals(200, loop.worldX - loop.scrollRect.left + loop.hudArea.left);
		// The panel column ends exactly where the map area begins.
		assertEquals(loop.hudArea.left, loop.screenRect.right);
	}

	@Test
	public void changeScreenSendsTheFourBytesTheHandlerReads() {
		loop.changeScreen((byte) 6);
		// The loop posts to the main looper, so the message is only delivered once the looper is
		// idled.
		shadowOf(Looper.getMainLooper()).idle();
		Bundle data = sent.get(0).getData();
		assertEquals(6, data.getByte("pantalla"));
		// Only the screen byte is set by changeScreen; the other three arrive as 0.
		assertEquals(0, data.getByte("boton"));
		assertEquals(0, data.getByte("carrera"));
		assertEquals(0, data.getByte("nivel"));
	}

	@Test
	public void inputRecordsReachTheLoopAndGoBackToTheirPool() {
		// Capacity 2 leaves room for both records to be returned.
		ArrayBlockingQueue pool = new ArrayBlockingQueue(2);
		KeyEventRecord press = touch(pool, 3);
		KeyEventRecord release = touch(pool, 5);
		// Phase and timer state are set before the events are queued, so processInput handles both
		// of them in that state.
		loop.setPhase(4);
		GameTimers.state = 7;
		loop.addEvent(press);
		loop.addEvent(release);
		loop.processInput();
		// In the message state a release is the tap that dismisses the message.
		assertTrue(loop.touchPending);
		// The very same objects come back, in the order they were added, so records are reused
		// rather than copied.
		assertSame(press, pool.poll());
		assertSame(release, pool.poll());
	}

	private static KeyEventRecord touch(ArrayBlockingQueue pool, int action) {
		// Each record is bound to the pool it is returned to after processing.
		KeyEventRecord record = new KeyEventRecord(pool);
		record.hasEvent = 2;
		record.actionType = action;
		return record;
	}

	@Test
	public void codeStringsAgreeOnlyForThePackageTheCodeNames() {
		// Compares single characters at fixed positions, without reading what the strings hold.
		assertEquals(loop.codeA.charAt(6), loop.codeC.charAt(6));
		assertEquals(loop.codeA.charAt(5), loop.codeB.charAt(8));
		// Only the package name differs; everything else comes from the real application.
		MainLoop repackaged = newLoop(new ContextWrapper(context) {
			@Override
			public String getPackageName() {
				return "org.example.copy";
			}
		});
		assertNotEquals(repackaged.codeA.charAt(6), repackaged.codeC.charAt(6));
		assertNotEquals(repackaged.codeA.charAt(5), repackaged.codeB.charAt(8));
	}
}
