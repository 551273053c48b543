/*
 * Drives a RailWayTorresMap and pooled sprites through money and combat rules: a tower charged on
 * placement and half refunded on removal, rails charged per path, a kill reward, terrain
 * collision, missile retargeting, and a convoy that survives Java serialization. setUp swaps the
 * shared bitmap array for an empty one, clears two GameState pools and builds a fresh map;
 * tearDown puts the original bitmaps back. The vehicle helper builds one placed vehicle of type 0
 * for several tests.
 */
package com.aldato.android.armored_lib.terreno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.aldato.android.armored_lib.convoy.ConvoyConf;
import com.aldato.android.armored_lib.convoy.ConvoyMap;
import com.aldato.android.armored_lib.gestion.Logros;
import com.aldato.android.armored_lib.pool.PoolTorres;
import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.GameBitmaps;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameState;
import com.aldato.android.armored_lib.recursos.Punto;
import com.aldato.android.armored_lib.recursos.VariablesConvoysSerializable;
import com.aldato.android.armored_lib.sprites.TorreMinas;
import com.aldato.android.armored_lib.sprites.TorreMisil;
import com.aldato.android.armored_lib.sprites.Vehiculo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Money spent and refunded on the tower map, earned by kills, and a saved convoy brought back;
 * vehicles against blocked cells, and the targets of a missile volley.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayEconomyTest {

	private RailWayTorresMap map;
	/**
	 * Holds the original shared array so tearDown can restore it.
	 */
	private Bitmap[] loaded;

	@Before
	public void setUp() {
		loaded = GameBitmaps.bitmaps;
		// 37 null slots replace the shared bitmaps for the length of the test.
		GameBitmaps.bitmaps = new Bitmap[37];
		GameState.railPool = null;
		GameState.mineTowerPool = null;
		map = new RailWayTorresMap();
	}

	@After
	public void tearDown() {
		GameBitmaps.bitmaps = loaded;
	}

	@Test
	public void placingChargesTheCostAndSellingRefundsHalf() {
		// Pool type 3 yields a TorreMinas; the tower is moved to the same tile that placeTower is
		// given.
		TorreMinas mine = (TorreMinas) GameState.getTowerPool((byte) 3).acquire();
		mine.moveToTile(3, 4);
		int start = GameState.money;
		assertTrue(map.placeTower(mine, (short) 3, (short) 4));
		assertEquals(start - mine.mCoste, GameState.money);
		assertFalse(map.isBlocked(3, 4));
		map.removeObject(mine);
		// The refund is half the cost in integer division: a cost of 75 would return 37, leaving
		// start - 38.
		assertEquals(start - mine.mCoste + mine.mCoste / 2, GameState.money);
		assertTrue(map.isBlocked(3, 4));

		// A balance below the cost makes placement fail, and both the money and the cell's state
		// are left untouched.
		GameState.money = 1;
		TorreMinas unpaid = (TorreMinas) GameState.getTowerPool((byte) 3).acquire();
		unpaid.moveToTile(6, 4);
		assertFalse(map.placeTower(unpaid, (short) 6, (short) 4));
		assertEquals(1, GameState.money);
		assertTrue(map.isBlocked(6, 4));
	}

	@Test
	public void railsAreChargedAndLookedUpById() {
		GameState.money = 200;
		assertTrue(map.addRailPath(new Punto[] {new Punto(2, 10), new Punto(5, 10)}, true));
		// The cost is charged once for the whole two-point path.
		assertEquals(200 - GameState.baseCosts[4], GameState.money);
		assertNotNull(map.getRailSprite(map.findRailIndex(2, 10)));
		// An id with no rail gives null, not an exception.
		assertNull(map.getRailSprite(99));
		// Rebuilt, the rail has id 0; a rail joining it to itself is refused and refunded.
		map.rebuildRails();
		int money = GameState.money;
		assertFalse(map.addRailPath(new Punto[] {new Punto(3, 10), new Punto(4, 10)}, true));
		// The refused path is refunded, so the balance ends where it was before the call.
		assertEquals(money, GameState.money);
	}

	private static Vehiculo vehicle(int strength) {
		ConvoyConf conf = new ConvoyConf();
		conf.mTipoV = 0;
		conf.mFuerzaTotal = strength;
		ArrayList list = new ArrayList();
		list.add(GameState.getVehiclePool().acquire());
		// placeJeeps positions the single pooled vehicle from a conf of type 0 and the given
		// strength.
		AngleMath.placeJeeps(list, conf, 0, null);
		Vehiculo v = (Vehiculo) list.get(0);
		v.mEstado = 2;
		return v;
	}

	@Test
	public void aDestroyedVehiclePaysItsReward() {
		// A fresh records object is set before the kill happens.
		GameState.currentRecords = new Logros();
		GameState.money = 0;
		Vehiculo v = vehicle(300);
		// 200 of 300 strength leaves the vehicle alive and pays nothing; the second 200 exceeds
		// the rest and sets state 17.
		v.applyDamage(200);
		assertEquals(0, GameState.money);
		v.applyDamage(200);
		assertEquals(17, v.mEstado);
		// The reward is looked up by the vehicle's type, here 0.
		assertEquals(GameConstants.moneyByType[0], GameState.money);
	}

	@Test
	public void aVehicleAtADiagonalMeetsTheBlockedCellBesideIt() {
		Celda cell = new Celda();
		// Only the first two of the cell's four collision flags are set.
		cell.mColisiones = new boolean[] {true, true, false, false};
		Vehiculo v = vehicle(300);
		// Inside tile (4, 3), beside tile (3, 3), and in neither of the rows above them.
		v.getCollisionRect().set(130, 100, 140, 110);
		v.setHeading(45);
		v.mSpeed = 1;
		assertTrue(v.collidesWithTerrain(cell, 3, 3));
		v.setHeading(225);
		// Heading 225 at negative speed moves the same way as heading 45 at positive speed, so
		// both cases must meet the same cell.
		v.mSpeed = -1;
		assertTrue(v.collidesWithTerrain(cell, 3, 3));
	}

	@Test
	public void aMissileVolleyDropsEveryTargetThatTurnsStealthy() {
		// Pool type 0 yields a TorreMisil.
		TorreMisil tower = (TorreMisil) GameState.getTowerPool((byte) 0).acquire();
		tower.moveToTile(10, 10);
		tower.mLevel = 2;
		tower.facesEast();
		ArrayList vehicles = new ArrayList();
		vehicles.add(vehicle(300));
		vehicles.add(vehicle(300));
		// Both in range, outside the blind zone.
		((Vehiculo) vehicles.get(0)).setPosition(340, 470);
		((Vehiculo) vehicles.get(1)).setPosition(470, 340);
		// The first update fills the target slots with both vehicles in range.
		tower.update(16, vehicles);
		Vehiculo later = tower.mObjetivos[1];
		assertNotNull(later);
		later.mStealth_ON = true;
		// Once its target is stealthy, the next update clears it and keeps the other target in
		// slot 0.
		tower.update(16, vehicles);
		assertNotNull(tower.mObjetivos[0]);
		assertFalse(Arrays.asList(tower.mObjetivos).contains(later));
	}

	@Test
	public void aRestoredConvoyIsBoundAgain() throws Exception {
		Vehiculo v = vehicle(300);
		v.setPosition(100, 120);
		v.setVisible(true);
		ConvoyMap convoys = new ConvoyMap();
		convoys.getVehiculosTodos().add(v);
		// The whole convoy state goes through an in-memory Java serialization round trip.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(new VariablesConvoysSerializable(-1, convoys, new boolean[4], new long[4], 0));
		out.close();
		VariablesConvoysSerializable saved = (VariablesConvoysSerializable) new ObjectInputStream(
				new ByteArrayInputStream(bytes.toByteArray())).readObject();

		// Restoring after deserialization must rebuild what the vehicle needs before it is used
		// again.
		saved.mConvoyMap.restoreState();
		Vehiculo back = (Vehiculo) saved.mConvoyMap.getVehiculosTodos().get(0);
		// The original rect is copied so that its values, not its identity, are compared.
		assertEquals(new Rect(v.getCollisionRect()), back.getCollisionRect());
		assertTrue(back.updateTimers(1000));
		back.release();
		// Releasing the restored vehicle moves it to state 47.
		assertEquals(47, back.mEstado);
	}
}
