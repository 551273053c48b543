package com.aldato.android.armoreddefense.gamelite_usa;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * What a phone gives the game under Robolectric: the activity's lifecycle, a display for the
 * SurfaceView (a bitmap-backed canvas and the surface callbacks) and touches at screen points.
 * Used by the start command and the tests.
 */
public final class Phone
{
	public static final int WIDTH = 480, HEIGHT = 800;

	/** The display: each SurfaceView draws on a bitmap; the last posted frame is what shows. */
	@Implements(SurfaceView.class)
	public static class Display extends ShadowSurfaceView
	{
		private final Holder holder = new Holder();

		@Override
		@Implementation
		protected SurfaceHolder getHolder()
		{
			return holder;
		}
	}

	static final class Holder implements SurfaceHolder
	{
		final List<Callback> callbacks = new ArrayList<>();
		final Bitmap back = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		volatile Bitmap shown;
		volatile boolean live;

		public void addCallback(Callback c) { callbacks.add(c); }
		public void removeCallback(Callback c) { callbacks.remove(c); }
		public boolean isCreating() { return false; }
		public void setType(int type) { }
		public void setFixedSize(int w, int h) { }
		public void setSizeFromLayout() { }
		public void setFormat(int format) { }
		public void setKeepScreenOn(boolean on) { }
		public Canvas lockCanvas() { return live ? new Canvas(back) : null; }
		public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
		public void unlockCanvasAndPost(Canvas c) { shown = back.copy(Bitmap.Config.ARGB_8888, false); }
		public Rect getSurfaceFrame() { return new Rect(0, 0, WIDTH, HEIGHT); }
		public Surface getSurface() { return null; }
	}

	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;
	private View attached;

	public Phone()
	{
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		controller.windowFocusChanged(true);
		settle();
	}

	/** The surface on screen gets its callbacks when it changes, as the window would give them. */
	private void settle()
	{
		shadowOf(Looper.getMainLooper()).idle();
		View now = activity.findViewById(1111);
		if (now != attached) {
			if (attached != null)
				for (SurfaceHolder.Callback c : new ArrayList<>(holderOf(attached).callbacks))
					c.surfaceDestroyed(holderOf(attached));
			attached = now;
			if (now != null) {
				Holder h = holderOf(now);
				h.live = true;
				for (SurfaceHolder.Callback c : new ArrayList<>(h.callbacks)) {
					c.surfaceCreated(h);
					c.surfaceChanged(h, PixelFormat.RGBA_8888, WIDTH, HEIGHT);
				}
			}
		}
	}

	private static Holder holderOf(View v)
	{
		return (Holder) ((SurfaceView) v).getHolder();
	}

	/** Lets the game run for a while, handling its messages as the main thread would. */
	public Phone waitMs(long ms)
	{
		long end = System.currentTimeMillis() + ms;
		do {
			settle();
			SystemClock.sleep(20);
		} while (System.currentTimeMillis() < end);
		settle();
		return this;
	}

	/** A finger pressed and lifted at a screen point, then a wait for the game to react. */
	public Phone tap(int x, int y)
	{
		long t = SystemClock.uptimeMillis();
		activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		return waitMs(400);
	}

	/** A finger pressed at one point, moved to another and lifted there. */
	public Phone drag(int x0, int y0, int x1, int y1)
	{
		long t = SystemClock.uptimeMillis();
		activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		waitMs(150);
		for (int i = 1; i <= 5; i++) {
			activity.onTouchEvent(MotionEvent.obtain(t, t + i * 40, MotionEvent.ACTION_MOVE,
					x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
			waitMs(80);
		}
		activity.onTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x1, y1, 0));
		return waitMs(400);
	}

	/** The back key, pressed and released. */
	public Phone back()
	{
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
				new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		return waitMs(400);
	}

	/** A message to the activity's handler, as the menus send it; then a wait for the game. */
	public Phone send(int pantalla, int boton, int carrera, int nivel)
	{
		android.os.Message msg = activity.handler.obtainMessage();
		android.os.Bundle data = new android.os.Bundle();
		data.putByte("pantalla", (byte) pantalla);
		data.putByte("boton", (byte) boton);
		data.putByte("carrera", (byte) carrera);
		data.putByte("nivel", (byte) nivel);
		msg.setData(data);
		activity.handler.sendMessage(msg);
		return waitMs(400);
	}

	/** Lets the game run until the condition holds; fails after ms milliseconds. */
	public Phone waitFor(String what, java.util.function.BooleanSupplier done, long ms)
	{
		long end = System.currentTimeMillis() + ms;
		while (!done.getAsBoolean()) {
			org.junit.Assert.assertTrue("waiting for " + what, System.currentTimeMillis() < end);
			waitMs(100);
		}
		return this;
	}

	/** Puts every vehicle on the road out of action, as towers would, until the condition holds. */
	public Phone destroyWaves(java.util.function.BooleanSupplier over, long ms)
	{
		return waitFor("the waves' end", () -> {
			for (Object o : new ArrayList(com.aldato.android.armored_lib.recursos.ConvoyState.vehicles)) {
				com.aldato.android.armored_lib.sprites.Vehiculo v = (com.aldato.android.armored_lib.sprites.Vehiculo) o;
				if (v.mEstado >= 2 && v.mEstado < 16)
					v.applyDamage(1e6f);
			}
			return over.getAsBoolean();
		}, ms);
	}

	/** Picks an item of the list dialog on screen, which closes it. */
	public Phone item(int index)
	{
		android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(d).clickOnItem(index);
		return waitMs(400);
	}

	/** The last frame the game posted. */
	public Bitmap screen()
	{
		return attached == null ? null : holderOf(attached).shown;
	}

	/** Writes what the screen shows to a PNG file. */
	public File shot(String name) throws Exception
	{
		File f = new File("target/start/" + name + ".png");
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	/** Closes the activity as the system would, ending its loops. */
	public void close()
	{
		settle();
		if (attached != null) {
			Holder h = holderOf(attached);
			h.live = false;
			for (SurfaceHolder.Callback c : new ArrayList<>(h.callbacks))
				c.surfaceDestroyed(h);
			attached = null;
		}
		controller.pause().stop().destroy();
	}
}
