package com.aldato.android.armored_lib.recursos;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;

import com.aldato.android.armored_lib.convoy.ConvoyConf;
import com.aldato.android.armored_lib.gestion.EstadoCongelado;
import com.aldato.android.armored_lib.sprites.Sprite;
import com.aldato.android.armored_lib.sprites.Torre;
import com.aldato.android.armored_lib.sprites.TorreAntiTanque;
import com.aldato.android.armored_lib.sprites.TorreLaser;
import com.aldato.android.armored_lib.sprites.TorreMinas;
import com.aldato.android.armored_lib.sprites.TorreMisil;
import com.aldato.android.armored_lib.sprites.Vehiculo;
import com.aldato.android.armoreddefense.gamelite_usa.BonusTables;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.zip.CRC32;

/**
 * Helpers of the play engine: headings (0 = up, 90 = right, 0..359), the frame tables of the
 * sprite sheets, the set-up of towers and vehicles, the icons of the menus, bitmap loading, the
 * tamper values and the save files.
 */
public final class AngleMath implements GameConstants {

	/** Set when the build's files fail their CRC: the button rows then disable every button. */
	public static boolean integrityFailed;

	/** The application id this build was made with; Diana compares it with GameState.keySeed. */
	public static String referenceSeed = "com.aldato.android.armoreddefense.gamelite_usa";

	/** versionName 1.0 and, as third number, versionCode 1 of this build (AndroidManifest). */
	public static String currentVersion = "1.0.1";

	/** Reward text of the mission in play; the frozen game carries it. */
	public static String missionReward;

	/** Fire period in ms by tower type: 1.4 s missile, 1.3 s anti-tank, 1.2 s laser (the
	 * training text gives them), and the mine re-arms after 1 s. */
	private static final long[] FIRE_MS = {1400, 1300, 1200, 1000};

	/** Frame size of each vehicle sheet, by vehicle type (Mini, Half, Medio, Pesado, M1, Super):
	 * four living frames and the stealth frame in a row. */
	private static final int[][] VEHICLE_FRAME = {{32, 38}, {32, 48}, {42, 64}, {42, 64}, {40, 68}, {52, 80}};
	/** GameBitmaps.bitmaps slot of each vehicle sheet, by vehicle type. */
	private static final int[] VEHICLE_BITMAP = {20, 19, 15, 7, 1, 21};
	private static final short[] ALIVE_FRAMES = {0, 1, 2, 3};
	private static final long[] VEHICLE_TIMES = {150, 150, 150, 150, 150};

	private AngleMath() {
	}

	// ---------------------------------------------------------------- headings

	/** Heading of the vector (dx, dy): 0 points to -y, 90 to +x; a zero vector gives 0. */
	public static int headingTo(int dx, int dy) {
		int deg = (int) Math.round(Math.toDegrees(Math.atan2(dx, -dy)));
		return (deg + 360) % 360;
	}

	/** Heading from (x1, y1) to (x2, y2). */
	public static int angleTo(int x1, int y1, int x2, int y2) {
		return headingTo(x2 - x1, y2 - y1);
	}

	/**
	 * Turns the sprite from heading toward target the short way, by at most step degrees, and
	 * lands exactly on target once it is within step. The turn does not depend on speed.
	 */
	public static void turnTowards(Sprite s, int heading, int target, int step, float speed) {
		int diff = ((target - heading) % 360 + 540) % 360 - 180;
		if (Math.abs(diff) <= step)
			s.setHeading((target % 360 + 360) % 360);
		else if (diff > 0)
			s.turnRight(step);
		else
			s.turnLeft(step);
	}

	/**
	 * Whether a path follower at the start of its path keeps aiming at the first point (vector 1)
	 * rather than the second (vector 2): only when the first lies ahead, toward the second, and
	 * no farther than it.
	 */
	public static boolean keepFirstWaypoint(int dx1, int dy1, int dx2, int dy2) {
		return dx1 * dx2 + dy1 * dy2 > 0 && dx1 * dx1 + dy1 * dy1 <= dx2 * dx2 + dy2 * dy2;
	}

	/** The points of a route list as an array; null for no list. */
	public static Punto[] toPuntos(ArrayList camino) {
		if (camino == null)
			return null;
		return (Punto[]) camino.toArray(new Punto[camino.size()]);
	}

	// ---------------------------------------------------------------- tower strength

	/** Base strength of a tower type raised by the pool's increment in percent. */
	public static float calcFuerza(byte tipo, byte incPct) {
		return FUERZA_BASE_TORRES[tipo] * (incPct / 100f + 1);
	}

	/** Strength of a mine tower at its level, raised by the increment in percent. */
	public static float calcFuerzaTorre(Torre t, byte incPct) {
		return FUERZA_MINAS_NIVEL[t.mLevel] * (incPct / 100f + 1);
	}

	// ---------------------------------------------------------------- frame tables

	/** n frames of w x h, left to right and then down, cols to a row. */
	private static Rect[] grid(int w, int h, int cols, int n) {
		Rect[] r = new Rect[n];
		for (int i = 0; i < n; i++)
			r[i] = new Rect(i % cols * w, i / cols * h, (i % cols + 1) * w, (i / cols + 1) * h);
		return r;
	}

	/** Tower sheets: 64 px frames, one row per level, n / 3 frames to a row. */
	public static Rect[] getFrames(int n) {
		return grid(64, 64, n / 3, n);
	}

	/** The missile in flight and its explosion: 4 frames of 16 px. */
	public static Rect[] getMisilFrames() {
		return grid(16, 16, 4, 4);
	}

	/** The tracer in flight and its burst: 4 frames of 8 px. */
	public static Rect[] getTrazadoraFrames() {
		return grid(8, 8, 4, 4);
	}

	/** The dynamite target: 18 frames of 32 px, 6 to a row (ground, flight, explosion). */
	public static Rect[] dianaFrames() {
		return grid(32, 32, 6, 18);
	}

	private static Rect[] vehicleFrames(int tipo) {
		return grid(VEHICLE_FRAME[tipo][0], VEHICLE_FRAME[tipo][1], 5, 5);
	}

	// ---------------------------------------------------------------- towers

	/** Level, cost, range, blind zone, fire period and strength of a tower of the given type. */
	private static void setUpTower(Torre t, byte tipo, short numCol, short numFil, byte incPct) {
		t.setup(tipo);
		t.configure(BonusTables.rangeValues[tipo], BonusTables.blindValues[tipo], FIRE_MS[tipo], numCol, numFil);
		t.setFuerza(tipo == 3 ? calcFuerzaTorre(t, incPct) : calcFuerza(tipo, incPct));
	}

	private static void initTower(Torre t, int slot, int n, long[] times, byte tipo, short numCol, short numFil, byte incPct) {
		t.initSprite(GameBitmaps.bitmaps[slot], n, getFrames(n), times, 0, 0, false, 0, 0);
		setUpTower(t, tipo, numCol, numFil, incPct);
	}

	/** A pooled tower back in play: search state, level 0, range and strength set anew. */
	private static void resetTower(Torre t, byte tipo, short numCol, short numFil, byte incPct) {
		t.reset();
		t.setHeading(0);
		setUpTower(t, tipo, numCol, numFil, incPct);
	}

	public static void initTorreMisil(TorreMisil t, short numCol, short numFil, byte incPct) {
		initTower(t, 5, 27, TIEMPOS_TORRE_MISIL, (byte) 0, numCol, numFil, incPct);
	}

	public static void initTorreAntiTanque(TorreAntiTanque t, short numCol, short numFil, byte incPct) {
		initTower(t, 8, 15, TIEMPOS_TORRE_ANTITANQUE, (byte) 1, numCol, numFil, incPct);
	}

	public static void initTorreLaser(TorreLaser t, short numCol, short numFil, byte incPct) {
		initTower(t, 16, 9, TIEMPOS_TORRE_LASER, (byte) 2, numCol, numFil, incPct);
	}

	public static void initTorreMinas(TorreMinas t, short numCol, short numFil, byte incPct) {
		initTower(t, 18, 15, TIEMPOS_TORRE_MINAS, (byte) 3, numCol, numFil, incPct);
	}

	public static void resetTorreMisil(TorreMisil t, short numCol, short numFil, byte incPct) {
		resetTower(t, (byte) 0, numCol, numFil, incPct);
	}

	public static void resetTorreAntiTanque(TorreAntiTanque t, short numCol, short numFil, byte incPct) {
		resetTower(t, (byte) 1, numCol, numFil, incPct);
	}

	public static void resetTorreLaser(TorreLaser t, short numCol, short numFil, byte incPct) {
		resetTower(t, (byte) 2, numCol, numFil, incPct);
	}

	public static void resetTorreMinas(TorreMinas t, short numCol, short numFil, byte incPct) {
		resetTower(t, (byte) 3, numCol, numFil, incPct);
	}

	// ---------------------------------------------------------------- vehicles

	/**
	 * Sets up the vehicles 0..last of a convoy from its configuration: the type's sheet and
	 * frames, the strength (the convoy's mFuerzaTotal shared by its vehicles), the gadgets, cost,
	 * reward and health bar, and the top speed (the type's, plus 10 % per speed click past the
	 * first). Returns how many tiles the vehicles fill one behind the other.
	 */
	private static int place(ArrayList vehiculos, ConvoyConf conf, int last, Bitmap bmp) {
		byte tipo = conf.mTipoV;
		float fuerza = conf.mFuerzaTotal / (float) Math.max(1, conf.mNumVehiculos);
		for (int i = 0; i <= last; i++) {
			Vehiculo v = (Vehiculo) vehiculos.get(i);
			v.initSprite(bmp, 5, vehicleFrames(tipo), VEHICLE_TIMES, 0, 0, false, 0, 0);
			v.setAnimationFrames(ALIVE_FRAMES, ALIVE_FRAMES.length);
			v.setStealthFrame((short) 4);
			v.setFuerza(fuerza);
			// after the strength: slot 2 keeps it as the repair cap and slot 4 raises it to 1000
			v.setGadgets(conf.mGadgetSelect);
			v.initType(conf.mCosteUnitario, tipo, conf.mClicksBlindaje);
			v.setSpeedParams(0.01f, spreads[tipo] * (9 + conf.mClicksSpeed) / 10f);
			v.centerCollisionRect();
		}
		return (last + 1) * ((VEHICLE_FRAME[tipo][1] + 31) / 32);
	}

	public static int placeJeeps(ArrayList vehiculos, ConvoyConf conf, int last, Bitmap bmp) {
		return place(vehiculos, conf, last, bmp);
	}

	public static int placeBikes(ArrayList vehiculos, ConvoyConf conf, int last, Bitmap bmp) {
		return place(vehiculos, conf, last, bmp);
	}

	public static int placeInRows(ArrayList vehiculos, ConvoyConf conf, int last, Bitmap bmp) {
		return place(vehiculos, conf, last, bmp);
	}

	public static int placeTowers(ArrayList vehiculos, ConvoyConf conf, int last, Bitmap bmp) {
		return place(vehiculos, conf, last, bmp);
	}

	public static int placeDefault(ArrayList vehiculos, ConvoyConf conf, int last, Bitmap bmp) {
		return place(vehiculos, conf, last, bmp);
	}

	/** Binds a deserialised vehicle again to what is not saved: its sheet, frames and pool. */
	public static void rebindVehicle(Vehiculo v) {
		v.initFrames(GameBitmaps.bitmaps[VEHICLE_BITMAP[v.mTipo]], 5, vehicleFrames(v.mTipo), VEHICLE_TIMES);
		v.setStealthFrame((short) 4);
		v.setPool(GameState.getVehiclePool());
	}

	/**
	 * The wave is over: the update thread found every convoy out. The next mission is due, and
	 * the level loop restarts it once the update pass is done.
	 */
	public static void endWave() {
		GameState.doNextMission = true;
		GameState.needsReset = true;
	}

	// ---------------------------------------------------------------- menu icons

	/** The insignia of a rank 0..17. */
	public static void drawValueIcon(Canvas canvas, Rect dst, byte rank) {
		canvas.drawBitmap(GameBitmaps.sideBitmaps[14], GameState.digitRects[rank], dst, null);
	}

	/** A rank insignia at the size of the dialogs' small icons. */
	public static void drawIcon(Canvas canvas, Rect dst, byte rank) {
		drawValueIcon(canvas, dst, rank);
	}

	/** A rank insignia cut from the large icon table. */
	public static void drawLargeIcon(Canvas canvas, Rect dst, byte rank) {
		canvas.drawBitmap(GameBitmaps.sideBitmaps[14], GameState.largeIconRects[rank], dst, null);
	}

	/** The picture of a career 0..2 (volunteer, regular, elite). */
	public static void drawTypeIcon(Canvas canvas, Rect dst, byte career) {
		canvas.drawBitmap(GameBitmaps.bitmaps[28 + career], null, dst, null);
	}

	// ---------------------------------------------------------------- bitmaps

	/** Sprite sheets (sheet true) are decoded with full colour and alpha; other art as it is. */
	public static Bitmap loadBitmap(Resources res, int resId, boolean sheet) {
		BitmapFactory.Options opt = null;
		if (sheet) {
			opt = new BitmapFactory.Options();
			opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
		}
		return BitmapLoader.loadBitmap(res, resId, opt);
	}

	// ---------------------------------------------------------------- tamper values

	/** Hex MD5 of a text; null for none. */
	public static String digest(String s) {
		if (s == null)
			return null;
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8")))
				hex.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
			return hex.toString();
		} catch (Exception e) {
			return null;
		}
	}

	/** CRC of a text's digest; 0 when the text is missing or shorter than the n characters a
	 * genuine value has. */
	public static int checksum(String s, int n) {
		if (s == null || s.length() < n)
			return 0;
		CRC32 crc = new CRC32();
		crc.update(digest(s).getBytes());
		return (int) crc.getValue();
	}

	/** The n-th number (from 0) of a text such as "1.0.1"; -1 when there is none. */
	public static int readInt(String s, int n) {
		if (s == null)
			return -1;
		String[] numbers = s.replaceAll("^[^0-9]+", "").split("[^0-9]+");
		return n < numbers.length && numbers[n].length() > 0 ? Integer.parseInt(numbers[n]) : -1;
	}

	// ---------------------------------------------------------------- save files and settings

	/** The file name in a folder; the folder is made first when mkdirs is set. */
	public static String buildPath(File dir, String name, boolean mkdirs) {
		if (mkdirs)
			dir.mkdirs();
		return new File(dir, name).getPath();
	}

	public static String buildFilePath(File dir, String name, boolean mkdirs) {
		return buildPath(dir, name, mkdirs);
	}

	/** Serialises an object to a file; answers true when it could not be written. */
	private static boolean writeObject(Object o, File f) {
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(new FileOutputStream(f));
			out.writeObject(o);
			return false;
		} catch (Exception e) {
			return true;
		} finally {
			try { if (out != null) out.close(); } catch (Exception e) { }
		}
	}

	/**
	 * Writes an object to the external storage; answers true when there is none or the write
	 * fails. With no object it only asks for the storage (EstadoNew takes the SD card when the
	 * answer is false).
	 */
	public static boolean saveToSd(Object o, String name) {
		File dir = Environment.getExternalStorageDirectory();
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !dir.canWrite())
			return true;
		return o != null && writeObject(o, new File(dir, name));
	}

	/** Writes an object to the app's files (a bare name) or to the path given; true when it fails. */
	public static boolean saveToInternal(Context context, Object o, String name) {
		File f = new File(name);
		return writeObject(o, f.isAbsolute() ? f : new File(context.getFilesDir(), name));
	}

	public static boolean saveObject(Context context, Object o, String path) {
		return saveToInternal(context, o, path);
	}

	/** Saves the game in play as a frozen game (the scenario's "<terrain>_svd" slot file). */
	public static void save(String name) {
		new EstadoCongelado().save();
	}

	public static int getPrefInt(String key, int def) {
		return GameState.preferences.getInt(key, def);
	}

	/** Name of a scenario stage: its career and level names. */
	public static String getScenarioName(byte carrera, byte nivel) {
		if (GameState.typeNames == null || GameState.missionNames == null)
			return carrera + "-" + nivel;
		return GameState.typeNames[carrera] + " " + GameState.missionNames[nivel];
	}
}
