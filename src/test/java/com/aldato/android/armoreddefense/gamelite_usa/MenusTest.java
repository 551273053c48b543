package com.aldato.android.armoreddefense.gamelite_usa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.aldato.android.armored_lib.menus.BaseMenu;
import com.aldato.android.armored_lib.menus.CostMenu;
import com.aldato.android.armored_lib.menus.CounterMenu;
import com.aldato.android.armored_lib.menus.LevelMenu;
import com.aldato.android.armored_lib.menus.RecordsMenu;
import com.aldato.android.armored_lib.menus.MainMenu2;
import com.aldato.android.armored_lib.menus.MenuButton;
import com.aldato.android.armored_lib.menus.MessageDialog;
import com.aldato.android.armored_lib.recursos.GameState;
import com.aldato.android.armored_lib.recursos.ScreenThread;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start and the menus, driven through the activity as a player would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-hdpi", shadows = Phone.Display.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenusTest
{
	/** Centres of the main menu's buttons on the 480x800 screen. */
	static final int X = 240, NEW = 208, CONTINUE = 284, RECORDS = 436, MORE = 512, STORE = 588;

	private Phone phone;

	@Before
	public void start()
	{
		phone = new Phone().waitMs(800);
	}

	@After
	public void close()
	{
		phone.close();
	}

	private byte screen()
	{
		return ((ScreenThread) ((GameSurfaceView) phone.activity.findViewById(1111)).getRenderer()).getScreenState();
	}

	@Test
	public void theAppStartsOnTheMainMenuWithItsLabelsAndArt()
	{
		assertEquals(0, screen());
		assertEquals("New campaign", GameState.mainMenuLabels[0]);
		// An enabled button shows the green button art; Continue is grey without a saved game.
		int enabled = phone.screen().getPixel(X - 100, NEW);
		int disabled = phone.screen().getPixel(X - 100, CONTINUE);
		assertTrue(Color.green(enabled) > Color.red(enabled) + 40);
		assertEquals(Color.red(disabled), Color.green(disabled));
	}

	@Test
	public void eachMainMenuButtonOpensItsScreenAndBackReturns()
	{
		phone.tap(X, NEW);
		assertEquals("scenario list", 1, screen());
		phone.back();
		assertEquals(0, screen());
		phone.tap(X, RECORDS);
		assertEquals("records", 3, screen());
		phone.tap(375, 215);
		assertEquals("details", 4, screen());
		phone.back();
		phone.tap(X, STORE);
		assertEquals("store", 8, screen());
		phone.back();
		assertEquals(0, screen());
	}

	@Test
	public void theDifficultyTabsPickTheRecordsShown()
	{
		phone.tap(X, RECORDS);
		phone.tap(240, 45);
		assertEquals(1, GameState.difficulty);
		assertSame(GameState.hardProgress, GameState.currentRecords);
		phone.tap(390, 45);
		assertSame(GameState.commandoProgress, GameState.currentRecords);
	}

	@Test
	public void levelGridOpensColumnsByRankAndFollowsTheTab()
	{
		GameState.setDifficulty(0);
		LevelMenu grid = GameState.getLevelMenu(Phone.WIDTH, Phone.HEIGHT);
		grid.setStage((byte) 0);
		// A new player has only the first level of each career, and the way back.
		assertTrue(enabled(grid, 3) && enabled(grid, 6) && enabled(grid, 9) && enabled(grid, 12) && !enabled(grid, 4));
		GameState.normalProgress.getRanks((byte) 0)[2] = 7;
		grid.setStage((byte) 0);
		assertTrue(enabled(grid, 3) && enabled(grid, 4) && !enabled(grid, 5));
		// The veteran tab reads its own records, where nothing is open yet.
		GameState.setDifficulty(1);
		grid.setStage((byte) 0);
		assertTrue(enabled(grid, 3) && !enabled(grid, 4));
	}

	@Test
	public void theWarningScreensButtonsSayWhatTheyDo()
	{
		// Left plays the level below the player's rank anyway, right goes back to the grid.
		MenuButton[] buttons = (MenuButton[]) field(BaseMenu.class, GameState.getWarningMenu(Phone.WIDTH, Phone.HEIGHT), "mBotones");
		assertEquals(2, buttons.length);
		assertArrayEquals(new String[] { "Play anyway" }, (String[]) field(MenuButton.class, buttons[0], "labels"));
		assertArrayEquals(new String[] { "Back" }, (String[]) field(MenuButton.class, buttons[1], "labels"));
	}

	@Test
	public void menusBuiltOrLaidOutAgainKeepTheirSizesAndPlaces()
	{
		// A second menu scales its sizes once, as the first did.
		assertEquals(new CostMenu().height, new CostMenu().height);
		assertEquals(new MessageDialog().bottom, new MessageDialog().bottom);
		assertEquals(new CounterMenu().mHeight, new CounterMenu().mHeight);
		assertTrue(drawn(new RecordsMenu()).sameAs(drawn(new RecordsMenu())));
		assertTrue(drawn(new LevelMenu()).sameAs(drawn(new LevelMenu())));
		// Laid out again, the launch icon, the records' icons and the tabs stay where they were.
		BaseMenu[] menus = { new MainMenu2(true), new RecordsMenu(), new LevelMenu() };
		for (BaseMenu menu : menus)
			assertTrue(drawn(menu).sameAs(drawn(menu)));
	}

	/** The menu laid out at the same place each time, as it shows. */
	private static Bitmap drawn(BaseMenu menu)
	{
		menu.posicionLeftTop(0, 120, Phone.WIDTH, Phone.HEIGHT);
		Bitmap b = Bitmap.createBitmap(Phone.WIDTH, Phone.HEIGHT, Bitmap.Config.ARGB_8888);
		menu.draw(new Canvas(b));
		return b;
	}

	private static boolean enabled(LevelMenu grid, int button)
	{
		return ((MenuButton[]) field(BaseMenu.class, grid, "mBotones"))[button].isSelected();
	}

	private static Object field(Class<?> type, Object owner, String name)
	{
		try {
			java.lang.reflect.Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void moreGamesOpensItsDialogAndItsLinkOpensTheMarket()
	{
		phone.tap(X, MORE);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertEquals("More games", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		phone.waitMs(50);
		Intent view = shadowOf(phone.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertFalse(view.getDataString().isEmpty());
	}
}
