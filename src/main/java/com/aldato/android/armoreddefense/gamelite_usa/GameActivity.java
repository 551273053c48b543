package com.aldato.android.armoreddefense.gamelite_usa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.aldato.android.armored_lib.recursos.AboutDialogFactory;
import com.aldato.android.armored_lib.recursos.GameLoopControl;
import com.aldato.android.armored_lib.recursos.GameState;
import com.aldato.android.armored_lib.recursos.GameTimers;
import com.aldato.android.armored_lib.recursos.KeyEventRecord;
import com.aldato.android.armored_lib.recursos.ScreenThread;
import com.aldato.android.armored_lib.recursos.TerrainEntry;
import com.aldato.android.armoreddefense.inapp_google.BillingService;
import com.aldato.android.armoreddefense.inapp_google.PurchaseObserver;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * The launcher: hosts the menu and game surfaces, turns touches and keys into input records for
 * their loops, and owns the dialogs.
 */
public class GameActivity extends Activity
{
	/** 1 menus, 3 a level is being loaded, 2 a level is played. */
	static int loopState = 1;
	static boolean[] settingsChecked;
	static int soundOption = 0, hintsOption = 1, healthBarOption = 2, moveButtonOption = 3,
			startInstructionsOption = 4, tapjoyOption = 5;

	MessageHandler handler;
	Handler uiHandler;
	Runnable updatePointsRunnable;
	BillingService billingService;
	com.skt.arm.aidl.a.ArmService armService;
	boolean pointsChanged;
	String[] levels;
	TerrainEntry selectedLevel;
	String recommendLabel;

	private GameSurfaceView surface;
	private BillingPurchaseListener purchaseListener;
	MediaPlayer music;
	private boolean musicOn;
	/** Records of touches and keys handed to the running loop; the loop gives them back. */
	private final ArrayBlockingQueue inputPool = new ArrayBlockingQueue(60);
	/** Dialog whose positive button onConfirmClicked answers. */
	private int confirmDialog;
	private boolean abortSaves;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		GameState.context = this;
		handler = new MessageHandler(this);
		uiHandler = new Handler();
		updatePointsRunnable = new PointsChangeTask(this);
		recommendLabel = getString(R.string.app_name_lite_usa);
		for (int i = 0; i < 60; i++)
			inputPool.add(new KeyEventRecord(inputPool));

		purchaseListener = new BillingPurchaseListener(this, handler);
		PurchaseObserver.register(purchaseListener);
		billingService = new BillingService();
		billingService.setContext(this);
		billingService.checkBillingSupported();

		// Launches counted for the rating prompt shown when leaving.
		GameState.savePreference("contador_rating", GameState.preferences.getInt("contador_rating", 0) + 1);
		// This build has no store licence service (ARM), so the resources load at once.
		loadResources();
	}

	/** The texts and art, and the purchases, before the menu that shows them; the sounds meanwhile. */
	void loadResources()
	{
		ResourceLoaderThread texts = new ResourceLoaderThread((byte) 0);
		texts.start();
		try {
			texts.join();
		} catch (InterruptedException e) {
		}
		ResourceLoaderThread purchases = new ResourceLoaderThread((byte) 8);
		purchases.start();
		new ResourceLoaderThread((byte) 5).start();
		try {
			purchases.join();
		} catch (InterruptedException e) {
		}
		startLevelSelection();
	}

	/** Back to the menus, on a new menu surface. */
	void startLevelSelection()
	{
		GameState.returnFromGame = loopState == 2;
		loopState = 1;
		surface = new GameSurfaceView(this, true, handler);
		setContentView(surface);
		if (GameState.isQuickGame && GameState.getSelectedLevel() == null) {
			// A quick game with no level chosen: the list of levels serves it.
			removeDialog(6);
			showDialog(6);
		}
	}

	/**
	 * Sets the scenario, career and level up to be played. The scenario list sends -1 for career
	 * and level when it continues a saved game; a quick game takes the level chosen in the list.
	 */
	boolean prepareLevel(byte scenario, byte carrera, byte nivel, boolean resume, boolean quick)
	{
		if (quick) {
			GameState.currentLevel = selectedLevel;
			if (selectedLevel == null)
				return true;
			scenario = (byte) GameState.terrainList.entries.indexOf(selectedLevel);
			GameState.estado.setScenarioBasics(scenario, selectedLevel.getName());
			return hasLevelData(selectedLevel.getName());
		}
		if (scenario < 0 || scenario >= GameState.terrainList.entries.size())
			return false;
		TerrainEntry entry = (TerrainEntry) GameState.terrainList.entries.get(scenario);
		GameState.currentLevel = entry;
		if (resume) {
			if (!GameState.estado.isFrozen(scenario))
				return false;
			GameState.estado.setIdEscenario(scenario);
			GameState.estado.setNombreTerreno(entry.getName());
			return hasLevelData(entry.getName());
		}
		if (carrera < 0 || nivel < 0)
			return false;
		GameState.estado.initScenario(scenario, entry.getName(), carrera, nivel);
		GameState.estado.clearFrozenState(scenario);
		if (!GameState.simpleLevel)
			GameState.currentRecords.setNivel(scenario, carrera, nivel);
		GameState.currentRecords.setEscenarioCarrera(scenario, carrera);
		return hasLevelData(entry.getName());
	}

	private boolean hasLevelData(String terrain)
	{
		return getResources().getIdentifier(terrain + "_map", "raw", getPackageName()) != 0;
	}

	/** Leaves the menus for the level, which loads on its own thread. */
	void startGameThread(boolean resume)
	{
		if (!resume)
			GameState.estado.clearFrozenState(GameState.estado.getIdEscenario());
		new GameStartThread(this, handler).start();
	}

	/** Loads the level's data (on the loading thread): scenario, terrain, backgrounds, saved game. */
	void startLevelRender()
	{
		for (byte job = 1; job <= 4; job++) {
			ResourceLoaderThread loader = new ResourceLoaderThread(job);
			loader.start();
			try {
				loader.join();
			} catch (InterruptedException e) {
			}
		}
	}

	/** Shows the level on the game surface. */
	void startRenderer()
	{
		surface = new GameSurfaceView(this, false, handler);
		setContentView(surface);
	}

	/** A loop that ended is built again for what is on screen; a level that has ended leaves for the menus. */
	void restartGame()
	{
		if (loopState == 2 && GameTimers.state != 10)
			startRenderer();
		else
			startLevelSelection();
	}

	void pauseGame()
	{
		if (surface != null && surface.getRenderer() != null)
			surface.getRenderer().pause();
	}

	TerrainEntry getLevel(int id)
	{
		return id < GameState.terrainList.entries.size() ? (TerrainEntry) GameState.terrainList.entries.get(id) : null;
	}

	// ------------------------------------------------------------------ music

	/** Menu music, while sound is on. */
	void startMusica(boolean on)
	{
		musicOn = on;
		if (on && GameState.soundOn) {
			if (music == null) {
				music = MediaPlayer.create(this, R.raw.s_danse_macabre_1);
				if (music == null)
					return;
				music.setLooping(true);
			}
			if (!music.isPlaying())
				music.start();
		} else if (music != null && music.isPlaying()) {
			music.pause();
		}
	}

	/** Back in the main menu after the back key: the music goes on unless the player paused it. */
	void resumeMusic()
	{
		startMusica(!GameState.musicPaused);
	}

	void playMusic()
	{
		startMusica(true);
	}

	void stopMusic()
	{
		startMusica(false);
	}

	/** Back in the main menu: the offers are connected and the points refreshed. */
	void refreshOffers()
	{
		com.tapjoy.ax.a();
		GameState.reloadPoints();
	}

	/** Leaving the main menu: the points are saved. */
	void savePoints()
	{
		GameState.preferences.edit().putLong("points", GameState.points).commit();
	}

	/** A prompt asked by the game: the rating, when it is due. */
	void promptRating()
	{
		askRatingOrFinish();
	}

	void showTapForTapOffers()
	{
		com.tapjoy.ax.b();
	}

	void syncTapForTapPoints(int purchased)
	{
		GameState.reloadPoints();
	}

	void showPapayaOffers()
	{
		com.jalvedex.social.PPYSocial.showSocial(this, 8);
	}

	void stopPapayaEngine()
	{
		GameState.papayaOn = false;
	}

	void stopPapayaSocial()
	{
		GameState.papayaEnabled = false;
	}

	void stopPapayUserProfile()
	{
		GameState.overlayEnabled = false;
	}

	void deletePapaya()
	{
		GameState.showCloseButton = false;
	}

	// ------------------------------------------------------------------ input

	private GameLoopControl loop()
	{
		return surface != null ? surface.getRenderer() : null;
	}

	/** A free record, or null when the loop holds them all: that event is dropped. */
	private KeyEventRecord takeRecord()
	{
		return (KeyEventRecord) inputPool.poll();
	}

	/** Touches go to the loop as records: action 3 press, 4 move, 5 release, in screen pixels. */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		GameLoopControl l = loop();
		if (l == null)
			return false;
		int action;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: action = 3; break;
		case MotionEvent.ACTION_MOVE: action = 4; break;
		case MotionEvent.ACTION_UP: action = 5; break;
		default: return false;
		}
		KeyEventRecord rec = takeRecord();
		if (rec == null)
			return true;
		rec.hasEvent = 2;
		rec.actionType = action;
		rec.posX = (int) event.getX();
		rec.posY = (int) event.getY();
		rec.eventTime = event.getEventTime();
		l.addEvent(rec);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		GameLoopControl l = loop();
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (loopState == 2 || (l instanceof ScreenThread && ((ScreenThread) l).getScreenState() == 0)) {
				removeDialog(17);
				prepareAbortDialog();
				showDialog(17);
				return true;
			}
		}
		if (l == null || keyCode == KeyEvent.KEYCODE_MENU)
			return super.onKeyDown(keyCode, event);
		KeyEventRecord rec = takeRecord();
		if (rec == null)
			return true;
		rec.record(event);
		l.addEvent(rec);
		return true;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		pauseGame();
		startMusica(false);
		if (loopState == 2)
			GameState.saveGame();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		GameLoopControl l = loop();
		if (l != null && ((Thread) l).isAlive())
			l.resumeLoop();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		if (music != null && music.isPlaying())
			music.pause();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		PurchaseObserver.unregister(purchaseListener);
		billingService.unbind();
		if (music != null) {
			music.release();
			music = null;
		}
	}

	// ------------------------------------------------------------------ dialogs and menu

	/** The exit dialog says whether leaving saves: it does in a level. */
	void prepareAbortDialog()
	{
		abortSaves = loopState == 2;
	}

	/** The positive answer of the exit dialog (17) or of the unlock offer (16). */
	void onConfirmClicked()
	{
		if (confirmDialog == 16) {
			if (GameState.points >= 1000) {
				GameState.points -= 1000;
				GameState.unlockedScenarios[2] = true;
				GameState.unlockedScenarios[3] = true;
				GameState.saveGame();
				com.aldato.android.armored_lib.menus.OptionsMenu.requestLayout();
			}
		} else if (loopState == 2) {
			GameState.saveGame();
			startLevelSelection();
		} else {
			askRatingOrFinish();
		}
	}

	/** Before the app closes the player is asked once for a rating, after a few launches. */
	private void askRatingOrFinish()
	{
		if (!GameState.preferences.getBoolean("preguntado_rating", false)
				&& GameState.preferences.getInt("contador_rating", 0) >= 3)
			showDialog(1);
		else
			finish();
	}

	/** After any answer to the rating prompt the app closes. */
	static void finishAfterRating(GameActivity activity)
	{
		activity.finish();
	}

	/** The points changed: the store shows them and the player hears of it. */
	static void showPointsChange(GameActivity activity)
	{
		if (activity.pointsChanged) {
			activity.pointsChanged = false;
			android.widget.Toast.makeText(activity, GameState.tapjoyPointsText + " " + GameState.points,
					android.widget.Toast.LENGTH_SHORT).show();
		}
	}

	/** The wait before a wave, in milliseconds. */
	static void setWaveDelay(GameActivity activity, int delay)
	{
		GameState.defaultDelay = delay;
		GameState.savePreference("delay", delay);
	}

	/** Spends points from the store: invested points become the next level's money. */
	void selectAmount(int amount)
	{
		if (amount <= 0 || amount > GameState.points) {
			new AlertDialog.Builder(this).setMessage(R.string.invest_dialog_txt_error)
					.setPositiveButton(R.string.ok_button, new CancelClickListener(this)).show();
			return;
		}
		GameState.points -= amount;
		GameState.savePreference("invested", GameState.preferences.getInt("invested", 0) + amount);
		GameState.saveGame();
		pointsChanged = true;
		uiHandler.post(updatePointsRunnable);
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		switch (id) {
		case 0:
			return b.setTitle(R.string.ad_full).setMessage(R.string.ad_full_msg)
					.setPositiveButton(R.string.buy_button, new OpenMarketListener(this))
					.setNegativeButton(R.string.quit_button, new DismissLaterListener(this)).create();
		case 1:
			return b.setTitle(R.string.rate_it)
					.setPositiveButton(R.string.rate_it, new RateAppListener(this))
					.setNeutralButton(R.string.no_rate_now_bt, new ResetRatingListener(this))
					.setNegativeButton(R.string.no_rate_bt, new DeclineRatingListener(this)).create();
		case 2:
			String[] items = getResources().getStringArray(R.array.options_items);
			if (!GameState.tapjoyAvailable)
				items = java.util.Arrays.copyOf(items, tapjoyOption);
			settingsChecked = new boolean[] { GameState.soundOn, GameState.hintsOn, GameState.showHealthBars,
					GameState.moveButtonOn, GameState.startInstructionsOn, GameState.tapjoyOn };
			return b.setTitle(R.string.options_title)
					.setMultiChoiceItems(items, java.util.Arrays.copyOf(settingsChecked, items.length), new SettingsMultiChoiceListener(this))
					.setPositiveButton(R.string.ok_button, new SettingsConfirmListener(this))
					.setNeutralButton(R.string.lookout, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface d, int w) {
							removeDialog(7);
							showDialog(7);
						}
					})
					.setNegativeButton(R.string.quit_button, new CancelClickListener(this)).create();
		case 3:
			return b.setTitle(R.string.appstore_hq_deals).setMessage(R.string.appstore_hq_deals)
					.setPositiveButton(R.string.ok_button, new OpenUriListener(this, Uri.parse("market://search?q=" + getPackageName().substring(0, getPackageName().lastIndexOf('.')))))
					.setNegativeButton(R.string.quit_button, new DismissOtherListener(this)).create();
		case 4:
			return AboutDialogFactory.getAboutDialog(this);
		case 5:
			return b.setTitle(R.string.billing_not_supported_title).setMessage(R.string.billing_not_supported_message)
					.setPositiveButton(R.string.learn_more, new OpenUriListener(this, Uri.parse(getString(R.string.help_url))))
					.setNegativeButton(R.string.ok_button, new DismissRetryListener(this)).create();
		case 6:
			levels = new String[GameState.terrainList.entries.size()];
			for (int i = 0; i < levels.length; i++)
				levels[i] = GameState.scenarioNames[i];
			AlertDialog list = b.setTitle(R.string.level).setItems(levels, new LevelSelectListener(this)).create();
			list.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface d) {
					if (selectedLevel != null)
						send((byte) 0, (byte) 2);
				}
			});
			return list;
		case 7:
			String[] delays = { getString(R.string.lookout), getString(R.string.currently) + " " + GameState.defaultDelay / 1000f + " s",
					"1 s", "3 s", "5 s", "10 s" };
			return b.setTitle(R.string.lookout).setItems(delays, new DelayChoiceListener(this)).create();
		case 8:
			return b.setTitle(R.string.ad_blog_title).setMessage(R.string.ad_blog_msg)
					.setPositiveButton(R.string.ok_button, new OpenBlogListener(this))
					.setNegativeButton(R.string.quit_button, new DismissCloseListener(this)).create();
		case 9:
			return b.setTitle(R.string.papaya_tell_friends).setMessage(GameState.recommendPrefix)
					.setPositiveButton(R.string.ok_button, new ShareAppListener(this))
					.setNegativeButton(R.string.quit_button, new DismissNoopListener(this)).create();
		case 10:
			return b.setTitle(R.string.menu_restart).setMessage(R.string.restart_game)
					.setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface d, int w) {
							GameState.estado.clearFrozenState(GameState.estado.getIdEscenario());
							startGameThread(false);
						}
					})
					.setNegativeButton(R.string.quit_button, new PauseAndDismissListener(this)).create();
		case 12:
			String place = getString(R.string.placement) + ": ";
			String[] help = { GameState.training2Lines[9] + ". " + place + getString(R.string.heights),
					GameState.training2Lines[7] + ". " + place + getString(R.string.heights_vias) + ", " + getString(R.string.move_at),
					GameState.training2Lines[5] + ". " + place + getString(R.string.heights),
					getString(R.string.railways) + ". " + place + getString(R.string.any_empty),
					GameState.training4Title + ". " + place + getString(R.string.floor),
					GameState.training44Title + ". " + place + getString(R.string.any) + ", " + getString(R.string.bombardeo) };
			return b.setTitle(R.string.menu_help).setItems(help, null)
					.setPositiveButton(R.string.ok_button, new DismissConfirmListener(this)).create();
		case 11:
			return b.setTitle(R.string.invest_dialog_title).setItems(R.array.invest_items, new PurchaseAmountListener(this)).create();
		case 16:
			confirmDialog = 16;
			return b.setTitle(R.string.unlock_title).setMessage(R.string.unlock_all_missions)
					.setPositiveButton(R.string.ok_button, new ConfirmDismissListener(this))
					.setNegativeButton(R.string.quit_button, new DismissFinalListener(this)).create();
		case 17:
			return b.setMessage(abortSaves ? R.string.exit_dialog_txt : R.string.exit_no_save_dialog_txt)
					.setPositiveButton(R.string.ok_button, new ConfirmDismissListener(this))
					.setNegativeButton(R.string.quit_button, new DismissBackListener(this)).create();
		default:
			return super.onCreateDialog(id);
		}
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
		if (id == 16 || id == 17)
			confirmDialog = id;
		if (id == 16)
			((AlertDialog) dialog).setMessage(getString(GameState.points >= 1000 ? R.string.unlock_all_missions : R.string.dinero_insuficiente));
	}

	private void send(byte pantalla, byte boton)
	{
		Message msg = handler.obtainMessage();
		Bundle data = new Bundle();
		data.putByte("pantalla", pantalla);
		data.putByte("boton", boton);
		msg.setData(data);
		handler.sendMessage(msg);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		menu.add(0, 2, 0, R.string.menu_options);
		menu.add(0, 10, 1, R.string.menu_restart);
		menu.add(0, 8, 2, R.string.menu_blog);
		menu.add(0, 12, 3, R.string.menu_help);
		menu.add(0, 4, 4, R.string.menu_about);
		menu.add(0, 17, 5, R.string.menu_exit);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		menu.findItem(10).setVisible(loopState == 2);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		if (id == 2 || id == 17) {
			removeDialog(id);
			if (id == 17)
				prepareAbortDialog();
		}
		if (id == 10 || id == 17)
			pauseGame();
		showDialog(id);
		return true;
	}
}
