/*
 * Runs one level of a tower-and-rail defence game on a SurfaceHolder, as a BaseLoop subclass.
 * initLevel lays out the HUD rectangles and binds the lists owned by the railway map and the shot
 * pools, then either builds a fresh level or resumes a saved one. onTouchEvent and onKeyEvent run
 * under frameLock and set touch and button flags; updateLogic consumes those flags and moves the
 * state code in GameTimers.state (4 paused build, 5 running wave, 6 open cost menu, 7 message, 10
 * result). drawFrame passes each frame's elapsed time to the update thread through
 * SoundState.lock, waits for it, then draws the scroll view or one of two overviews.
 * restartMission rebuilds the convoys of the current mission, and endMission and endLevel move on
 * to the next mission or close the level.
 */
package com.aldato.android.armored_lib.recursos;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import com.aldato.android.armored_lib.convoy.Convoy;
import com.aldato.android.armored_lib.convoy.ConvoyMap;
import com.aldato.android.armored_lib.convoy.MisionConvoyesConf;
import com.aldato.android.armored_lib.gestion.Achievements;
import com.aldato.android.armored_lib.gestion.EstadoNew;
import com.aldato.android.armored_lib.menus.CostMenu;
import com.aldato.android.armored_lib.menus.ListPanel;
import com.aldato.android.armored_lib.menus.MessageDialog;
import com.aldato.android.armored_lib.pool.PoolMisiles;
import com.aldato.android.armored_lib.pool.PoolTorres;
import com.aldato.android.armored_lib.pool.PoolTrazadoras;
import com.aldato.android.armored_lib.sprites.Diana;
import com.aldato.android.armored_lib.sprites.FilaBotonesHorizontal;
import com.aldato.android.armored_lib.sprites.FilaBotonesVertical;
import com.aldato.android.armored_lib.sprites.Misil;
import com.aldato.android.armored_lib.sprites.ObjetoCoste;
import com.aldato.android.armored_lib.sprites.RailWaySprite;
import com.aldato.android.armored_lib.sprites.Sprite;
import com.aldato.android.armored_lib.sprites.Torre;
import com.aldato.android.armored_lib.sprites.TorreAntiTanque;
import com.aldato.android.armored_lib.sprites.TorreLaser;
import com.aldato.android.armored_lib.sprites.TorreMinas;
import com.aldato.android.armored_lib.sprites.TorreMisil;
import com.aldato.android.armored_lib.sprites.Trazadora;
import com.aldato.android.armored_lib.sprites.Vehiculo;
import com.aldato.android.armored_lib.terreno.Celda;
import com.aldato.android.armored_lib.terreno.RailWayTorresMap;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Fields used here without being declared here, such as terrainMap, scrollRect, hudArea, playArea,
 * sideArea, towerRanges, blindRadii, lastRanks and the route arrays, are inherited from BaseLoop
 * or from the two implemented interfaces.
 */
public final class MainLoop extends BaseLoop implements GameConstants, GameNames {
   /**
    * Obstacle towers, holding the list reference read from mapaTorres in initLevel rather than a
    * copy. A tap tests this list before torresLibres and also turns on the tower's range circles.
    * Drawing skips entries whose mTipo is 2.
    */
   private ArrayList torresObstaculo;
   private PoolMisiles poolMisiles;
   /**
    * Live list of fired missiles read from the missile pool in initLevel. drawFrame walks it every
    * frame and releases entries flagged mReciclar instead of drawing them.
    */
   private ArrayList misilesDisparados;
   private PoolTrazadoras poolTrazadoras;
   /**
    * Live list of fired tracers from the tracer pool, handled by drawFrame in the same way as the
    * missiles.
    */
   private ArrayList trazadorasDisparadas;
   /**
    * Top edge of the cost menu panel, centred vertically in hudArea by initLevel. Together with
    * origenX it forms the point passed to menuPanel.setPosition.
    */
   private int origenY;
   private PoolTorres poolAntiTanque;
   private PoolTorres poolMisil;
   private PoolTorres poolLaser;
   private PoolTorres poolMinas;
   /**
    * Mission configurations of the active campaign: mainCampaign in a normal game, altCampaign in
    * a quick game. restartMission picks one entry by the current mission index or by convoyIndex.
    */
   private ArrayList misionesConvoy;
   /**
    * Target sprite from GameState. It is drawn only while its mAnimation_ON is set, and it can
    * stay null until a resume or a target placement fetches it.
    */
   private Diana diana;
   /**
    * Lines of the message now shown. Null means drawMessageDialog must load the text and the
    * dialog options again on its next call. A non-null value keeps the dialog as it was loaded.
    */
   private String[] mensajeActual;
   /**
    * Medal flags of the current race, read from currentRecords by updateMapState. drawFrame reads
    * six entries and draws the icon of each set entry into the matching rectIconos slot.
    */
   private boolean[] iconosActivos;
   /**
    * True when at least one iconosActivos entry is set, so that drawFrame can skip the icon loop
    * entirely.
    */
   private boolean hayIconosActivos;
   /**
    * Destination of the rank badge. initLevel sizes it from the first digit rect, and
    * updateMapState then rebuilds it by rank.
    */
   private Rect rectHud;
   /**
    * Six icon slots stacked from top to bottom in the left margin, laid out once by initLevel.
    */
   private Rect[] rectIconos;
   /**
    * Rank cached by updateMapState. It picks the badge drawn by drawRankBadge and sets the size
    * and position of rectHud.
    */
   private byte ambiente;
   /**
    * Destination of the race background bitmap, centred horizontally on screenRect.
    */
   private Rect rectFondo;
   /**
    * Index into GameState.bgBitmaps: the current race number, read once in initLevel.
    */
   private byte indiceFondo;
   /**
    * Screen position computed by setCursorPosition from world pixels. The placement cursor, the
    * dragged button sprite and the cost menu all share it.
    */
   private int cursorX;
   private int cursorY;
   /**
    * Destination of the difficulty bonus bitmap, placed below the first rectHud. Its horizontal
    * centre is textoX.
    */
   private Rect rectMarcador;
   private int offsetIzquierdo;
   /**
    * Anchor of textoMisiones: the horizontal centre of rectMarcador, and a scaled gap below its
    * bottom.
    */
   private int textoX;
   private int textoY;
   /**
    * Mission number shown on the HUD, or a dash in a quick game. It is computed once in initLevel.
    */
   private String textoMisiones;
   private Paint pintura;
   /**
    * Frame count for the slow-frame check. It is kept as a float so the average is a float
    * division, and it is reset after 31 frames.
    */
   private float fpsAcumulado;
   /**
    * Sum in milliseconds of the measured frame times since the last reset.
    */
   private long tiempoAcumulado;
   private FilaBotonesHorizontal filaBotonesHorizontal;
   /**
    * Index of the horizontal bar button under the current press: 0 missile, 1 anti-tank, 2 laser,
    * 3 target, matching the placement switch in updateLogic. It is -1 when that button is
    * disabled.
    */
   private int tipoConstruccion;
   /**
    * Set when a press starts on the horizontal bar, even on a disabled button. Such a press then
    * neither scrolls the view nor reaches the vertical row.
    */
   private boolean arrastrandoHorizontal;
   /**
    * True while a build item is dragged over the map. The first move past the 10 px dead zone sets
    * it, and updateLogic clears it once the release has been handled.
    */
   private boolean colocandoObjeto;
   /**
    * Drag sprite whose frame is tipoConstruccion. drawFrame reads that frame back to choose the
    * hint and the range circles.
    */
   private Sprite spriteBotonHorizontal;
   /**
    * Placement cursor: frame 1 marks a valid tile and frame 0 an invalid one.
    */
   private Sprite spriteCursor;
   /**
    * Set by onTouchEvent when a press that dragged or placed ends. updateLogic then places the
    * dragged item and clears the flag. A new drag clears it first, so a leftover release cannot
    * place an item at once.
    */
   private boolean parpadeo;
   private FilaBotonesVertical filaBotonesVertical;
   private Sprite spriteBotonVertical;
   /**
    * Index of the vertical row button: 0 horizontal rail, 1 vertical rail, 2 mines. It is -1 when
    * that button is disabled.
    */
   private int tipoConstruccionVertical;
   /**
    * Set when a press starts on the vertical row, which can only happen in state 4.
    */
   private boolean arrastrandoVertical;
   /**
    * Placed at the bottom right of hudArea. A tap on it sets pulsadoIzquierdo, which updateLogic
    * uses to switch between states 4 and 5.
    */
   private Rect rectBotonIzquierdo;
   /**
    * Placed at the bottom left of hudArea. A tap on it toggles the blinking of its own bitmap.
    */
   private Rect rectBotonDerecho;
   /**
    * Overview cycle button at the top left of hudArea. It is drawn and hit-tested only while
    * overviewMode is 0 or less and mirrorX is off.
    */
   private Rect rectBotonInferior;
   /**
    * This flag and pulsadoDerecho are set by onTouchEvent and consumed once by updateLogic, which
    * clears them before acting.
    */
   private boolean pulsadoIzquierdo;
   private boolean pulsadoDerecho;
   /**
    * Milliseconds gathered toward the next 300 ms blink toggle. After each toggle drawFrame keeps
    * only the remainder.
    */
   private long tiempoParpadeo;
   private RailWayTorresMap mapaTorres;
   /**
    * A 74 by 74 pixel probe. Offset to 5 px above and left of a tile, it covers the 2 by 2 tile
    * block at 32 px per tile plus a 5 px margin on every side. Example: tile (3, 4) gives left 91,
    * top 123, right 165, bottom 197.
    */
   private Rect rectCelda;
   private ArrayList torresLibres;
   private ArrayList cosasLibres;
   private ArrayList torresLaser;
   /**
    * Cost menu shared through GameState. It is positioned once in initLevel and filled by setCosts
    * whenever an object is selected.
    */
   private CostMenu menuPanel;
   /**
    * State to return to when the cost menu (state 6) closes.
    */
   private short estadoPrevio;
   /**
    * Object whose cost menu is open. drawFrame casts it to Torre when mTipo is 3 or less, and to
    * RailWaySprite otherwise. initLevel also uses it as scratch while upgrading the tutorial
    * towers.
    */
   private ObjetoCoste objetoSeleccionado;
   private int origenX;
   /**
    * Rail sprites from mapaTorres.mAL_RWS. In state 4 a tap on a rail without towers opens its
    * cost menu, and every view draws the rails after the laser towers.
    */
   ArrayList spritesRail;
   /**
    * Destination of the extra panel below sideArea. It is an empty rect when showExtraPanel is
    * off, and it is drawn only in overview mode 1.
    */
   protected Rect rectSecundario;
   private final int intervaloFrames;

   public MainLoop(SurfaceHolder holder, Context context, Handler handler) {
      super(holder, context, handler);
      this.intervaloFrames = 5;
      this.setName("ArmoredMainLoop");
   }

   /**
    * Builds the level screen. When BaseLoop leaves terrainMap null it switches to screen 1 and
    * returns false. Otherwise it lays out every HUD rectangle and binds the map and pool lists. It
    * then either starts a new level (resume false: pools reset, preset towers placed,
    * restartMission) or restores the saved state. Finally it waits once on SoundState.lock if the
    * update thread has a step pending, and returns true.
    */
   @Override
   protected final boolean initLevel(boolean resume) {
      super.initLevel(resume);
      if (this.terrainMap != null) {
         Achievements.reset();
         GameState.achievementValue = -1;
         GameState.resetLevelData();
         GameState.resetLevelFlags();
         GameState.achievementsPending = null;
         this.mensajeActual = null;
         this.pulsadoIzquierdo = false;
         this.pulsadoDerecho = false;
         GameState.blinkActive = false;
         GameState.blinkOn = true;
         this.tiempoParpadeo = 0L;
         this.rectCelda = new Rect(0, 0, 74, 74);
         // Layout bases are design pixels: they are multiplied by scaleFactor on scaled screens
         // and then by 1.5 on hi-dpi ones. Example: 40 with scaleFactor 1.5 on a hi-dpi screen
         // becomes 60, then 90.
         int fondoTop = 40;
         if (GameState.isScaled) {
            fondoTop = (int)(40.0F * GameState.scaleFactor);
         }

         int fondoWidth = GameState.bgSrcRect.width();
         int fondoHeight = GameState.bgSrcRect.height();
         if (GameState.isHiDpi) {
            fondoHeight = (int)(fondoHeight * 1.5F);
            fondoWidth = (int)(fondoWidth * 1.5F);
            fondoTop = (int)(fondoTop * 1.5F);
         }

         // Centres a width on screenRect by taking left minus half of the overhang. Example:
         // screen left 0 and width 200 with a 160 px background give 0 - (-40)/2 = 20, so the rect
         // spans 20 to 180.
         int fondoLeft = this.screenRect.left - (fondoWidth - this.screenRect.width()) / 2;
         this.rectFondo = new Rect(fondoLeft, fondoTop, fondoWidth + fondoLeft, fondoHeight + fondoTop);
         // The race index picks the background bitmap here, and through textoMisiones it also sets
         // part of the mission number.
         this.indiceFondo = GameState.estado.getCurrentCarrera();
         this.offsetIzquierdo = this.playArea.left;
         // The extra panel takes GameBitmaps.dstRect's size and sits directly below sideArea.
         if (GameState.showExtraPanel) {
            int panelWidth = GameBitmaps.dstRect.width();
            int panelHeight = GameBitmaps.dstRect.height();
            int panelLeft = this.sideArea.left;
            int panelTop = this.sideArea.bottom;
            this.rectSecundario = new Rect(panelLeft, panelTop, panelWidth + panelLeft, panelHeight + panelTop);
         } else {
            this.rectSecundario = new Rect(0, 0, 0, 0);
         }

         // The badge rect built here only positions the marker below it. updateMapState replaces
         // rectHud later, but rectMarcador stays where this first rect put it.
         int hudWidth = GameState.digitRects[0].width();
         int hudHeight = GameState.digitRects[0].height();
         int hudTop = 100;
         if (GameState.isScaled) {
            hudTop = (int)(100.0F * GameState.scaleFactor);
         }

         if (GameState.isHiDpi) {
            hudHeight = (int)(hudHeight * 1.5F);
            hudWidth = (int)(hudWidth * 1.5F);
            hudTop = (int)(hudTop * 1.5F);
         }

         int hudLeft = this.screenRect.left - (hudWidth - this.screenRect.width()) / 2;
         this.rectHud = new Rect(hudLeft, hudTop, hudWidth + hudLeft, hudHeight + hudTop);
         int markerGap = 35;
         if (GameState.isScaled) {
            markerGap = (int)(35.0F * GameState.scaleFactor);
         }

         int markerWidth = GameState.bonusRect.width();
         int markerHeight = GameState.bonusRect.height();
         if (GameState.isHiDpi) {
            markerHeight = (int)(markerHeight * 1.5F);
            markerWidth = (int)(markerWidth * 1.5F);
            markerGap = (int)(markerGap * 1.5F);
         }

         // The marker is placed markerGap below the badge rect built just above, so the two steps
         // must stay in this order.
         int markerTop = markerGap + this.rectHud.bottom;
         int markerLeft = this.screenRect.left - (markerWidth - this.screenRect.width()) / 2;
         this.rectMarcador = new Rect(markerLeft, markerTop, markerWidth + markerLeft, markerHeight + markerTop);
         this.textoX = this.rectMarcador.left + this.rectMarcador.width() / 2;
         int textGap = 50;
         if (GameState.isScaled) {
            textGap = (int)(50.0F * GameState.scaleFactor);
         }

         // The text baseline sits a scaled 50 px below the marker. Example: marker bottom 200 and
         // scaleFactor 1 on a hi-dpi screen give 200 + 75 = 275.
         this.textoY = (GameState.isHiDpi ? (int)(textGap * 1.5F) : textGap) + this.rectMarcador.bottom;
         this.pintura = GameState.textPaint;
         // Six icon slots. The left edge centres the icon in the margin left of playArea in
         // landscape, of hudArea on hi-dpi portrait screens, and of sideArea otherwise. Example:
         // playArea.left 100 and icon width 40 give 30.
         this.rectIconos = new Rect[6];
         int iconWidth = GameState.iconRects[0].width();
         int iconHeight = GameState.iconRects[0].height();
         int iconTop = 50;
         int iconGap = 20;
         if (GameState.isScaled) {
            iconTop = (int)(50.0F * GameState.scaleFactor);
            iconGap = (int)(20.0F * GameState.scaleFactor);
         }

         if (GameState.isHiDpi) {
            iconHeight = (int)(iconHeight * 1.5F);
            iconGap = (int)(iconGap * 1.5F);
            iconWidth = (int)(iconWidth * 1.5F);
            iconTop = (int)(iconTop * 1.5F);
         }

         int iconLeft;
         if (GameState.isLandscape) {
            iconLeft = (this.playArea.left - iconWidth) / 2;
         } else if (GameState.isHiDpi) {
            iconLeft = (this.hudArea.left - iconWidth) / 2;
         } else {
            iconLeft = (this.sideArea.left - iconWidth) / 2;
         }

         // Each slot starts iconHeight + iconGap below the previous one. Example: top 50, height
         // 40 and gap 20 give tops 50, 110, 170, 230, 290 and 350.
         for (int index = 0; index < 6; index++) {
            this.rectIconos[index] = new Rect(iconLeft, iconTop, iconLeft + iconWidth, iconTop + iconHeight);
            iconTop += iconHeight + iconGap;
         }

         // These fields hold the map's own list objects, not copies. The tower placements and rail
         // changes that the map makes are therefore seen through them.
         this.mapaTorres = GameState.getRailwayMap();
         this.spritesRail = this.mapaTorres.mAL_RWS;
         this.torresObstaculo = this.mapaTorres.mAL_TorresObstaculo;
         this.torresLibres = this.mapaTorres.mAL_TorresLibre;
         this.cosasLibres = this.mapaTorres.mAL_CosasLibre;
         this.torresLaser = this.mapaTorres.mAL_Torres_Laser;
         // Only the current route's points are kept in routePoints, and its first point later
         // centres the view. The loop also fills scaledRoutes and pixelRoutes for routes 1 to 3.
         this.routePoints = this.loadRoute(this.routeIndex);

         for (int route = 1; route < 4; route++) {
            this.loadRoute(route);
         }

         this.poolMisiles = GameState.getMissilePool();
         this.misilesDisparados = this.poolMisiles.mAL_MisilesDisparados;
         this.poolTrazadoras = GameState.getTracerPool();
         this.trazadorasDisparadas = this.poolTrazadoras.mAL_TrazadorasDisparados;
         // Pool keys, as the casts on acquire show: 0 missile, 1 anti-tank, 2 laser, 3 mines.
         this.poolAntiTanque = GameState.getTowerPool((byte)1);
         this.poolMisil = GameState.getTowerPool((byte)0);
         this.poolLaser = GameState.getTowerPool((byte)2);
         this.poolMinas = GameState.getTowerPool((byte)3);
         this.menuPanel = GameState.getMenuPanel();
         // Centres the menu panel in hudArea. Example: hudArea left 0 and width 800 with a panel
         // 300 wide give origenX 250.
         int areaLeft = this.hudArea.left;
         int areaTop = this.hudArea.top;
         this.origenX = areaLeft + (this.hudArea.width() - this.menuPanel.width) / 2;
         this.origenY = (this.hudArea.height() - this.menuPanel.height) / 2 + areaTop;
         this.menuPanel.setPosition(this.origenX, this.origenY);
         int margin = 5;
         int bottomMargin = 2;
         if (GameState.isScaled) {
            margin = (int)(5.0F * GameState.scaleFactor);
            bottomMargin = (int)(2.0F * GameState.scaleFactor);
         }

         // The source rect is copied. On hi-dpi only its right and bottom are scaled by 1.5, so
         // its size grows by 1.5 when the source starts at the origin. offset then shifts the rect
         // toward the bottom right corner of hudArea.
         this.rectBotonIzquierdo = new Rect(GameState.bottomRectSrc);
         if (GameState.isHiDpi) {
            Rect rect = this.rectBotonIzquierdo;
            rect.right = (int)(rect.right * 1.5F);
            rect = this.rectBotonIzquierdo;
            rect.bottom = (int)(rect.bottom * 1.5F);
         }

         this.rectBotonIzquierdo.offset(this.hudArea.width() - this.rectBotonIzquierdo.width() - margin + this.hudArea.left, this.hudArea.height() - this.rectBotonIzquierdo.height() - bottomMargin);
         // Same source rect, shifted to the bottom left of hudArea by margin.
         this.rectBotonDerecho = new Rect(GameState.bottomRectSrc);
         if (GameState.isHiDpi) {
            Rect rect = this.rectBotonDerecho;
            rect.right = (int)(rect.right * 1.5F);
            rect = this.rectBotonDerecho;
            rect.bottom = (int)(rect.bottom * 1.5F);
         }

         this.rectBotonDerecho.offset(this.hudArea.left + margin, this.hudArea.height() - this.rectBotonDerecho.height() - bottomMargin);
         // Unlike offset above, offsetTo places the rect by its own left and top edges, wherever
         // footerRectSrc starts.
         this.rectBotonInferior = new Rect(GameState.footerRectSrc);
         if (GameState.isHiDpi) {
            Rect rect = this.rectBotonInferior;
            rect.right = (int)(rect.right * 1.5F);
            rect = this.rectBotonInferior;
            rect.bottom = (int)(rect.bottom * 1.5F);
         }

         this.rectBotonInferior.offsetTo(margin + this.hudArea.left, this.hudArea.top);
         // textoMisiones adds a difficulty base (9 for difficulty 1, 0 for difficulty 0, 18 for
         // any other value) to race * 3 + level + 1. Example: difficulty 1, race 2 and level 0
         // give 9 + 6 + 1 = 16.
         if (!GameState.isQuickGame) {
            this.misionesConvoy = GameState.mainCampaign.mAL_MisionesConvoy;
            GameState.missionCount = this.misionesConvoy.size();
            this.textoMisiones = "" + ((GameState.difficulty == 1 ? 9 : GameState.difficulty == 0 ? 0 : 18) + (GameState.estado.getCurrentCarrera() * 3 + (GameState.estado.getCurrentNivel() + 1)));
         } else {
            // A quick game runs altCampaign's missions from convoyIndex 0 and shows a dash instead
            // of a number.
            this.misionesConvoy = GameState.altCampaign.mAL_MisionesConvoy;
            GameState.missionCount = this.misionesConvoy.size();
            GameState.convoyIndex = 0;
            this.textoMisiones = "-";
         }

         // autoMode without mirrorX opens directly in the whole-map overview (mode 1). Otherwise
         // the scroll view is requested through switchPending, which drawFrame clears on its first
         // frame.
         if (GameState.autoMode && !this.mirrorX) {
            GameState.overviewMode = 1;
            this.showingOverview = true;
            this.switchPending = false;
         } else {
            GameState.overviewMode = -1;
            this.showingOverview = false;
            this.switchPending = true;
         }

         // Fresh start: the pools are reset, and in a campaign every tower pool gets the player's
         // rank as its level before any tower is acquired.
         if (!resume) {
            GameState.resetPools();
            byte stage = GameState.currentRecords.getRank();
            if (!GameState.isQuickGame) {
               GameState.getTowerPool((byte)0).setLevel(stage);
               GameState.getTowerPool((byte)2).setLevel(stage);
               GameState.getTowerPool((byte)1).setLevel(stage);
               GameState.getTowerPool((byte)3).setLevel(stage);
            }

            // Scratch list that drawFrame reuses each frame for the vehicles of its second drawing
            // pass. GameState keeps scrollRect so that a resume can restore the view.
            ConvoyState.convoys = new ArrayList<>(100);
            GameState.scrollRect = this.scrollRect;
            if (!GameState.isQuickGame) {
               GameState.startNewGame();
               // Scenarios 3 and 4 start with one mine tower already placed. Other scenarios start
               // without towers.
               byte terrainType = GameState.estado.getIdEscenario();
               if (terrainType == 4) {
                  TorreMinas minas = (TorreMinas)this.poolMinas.acquire();
                  minas.moveToTile(9, 52);
                  minas.setVisible(true);
                  this.mapaTorres.placeTower(minas, (short)9, (short)52, false);
               } else if (terrainType == 3) {
                  TorreMinas minas = (TorreMinas)this.poolMinas.acquire();
                  minas.moveToTile(6, 53);
                  minas.setVisible(true);
                  this.mapaTorres.placeTower(minas, (short)6, (short)53, false);
               }
            } else {
               // startQuickGame runs first, and then a fixed set of towers is built on fixed
               // tiles.
               GameState.startQuickGame();
               // The tutorial's towers come built, as the campaign's mines do: only its rails are paid.
               TorreMinas minas = (TorreMinas)this.poolMinas.acquire();
               minas.moveToTile(5, 56);
               minas.setVisible(true);
               this.mapaTorres.placeTower(minas, (short)5, (short)56, false);
               TorreLaser laser = (TorreLaser)this.poolLaser.acquire();
               laser.moveToTile(6, 52);
               laser.setVisible(true);
               this.mapaTorres.placeTower(laser, (short)6, (short)52, false);
               TorreLaser laser1 = (TorreLaser)this.poolLaser.acquire();
               laser1.moveToTile(8, 51);
               laser1.setVisible(true);
               this.mapaTorres.placeTower(laser1, (short)8, (short)51, false);
               // objetoSeleccionado serves as a handle so that the upgrade and facing calls match
               // those made from the cost menu. A positive upgrade result turns the tower east.
               // Unlike updateLogic, this code spends no coins.
               this.objetoSeleccionado = laser1;
               if (this.objetoSeleccionado.upgrade((byte)1) > 0) {
                  ((Torre)this.objetoSeleccionado).facesEast();
               }

               TorreLaser laser2 = (TorreLaser)this.poolLaser.acquire();
               laser2.moveToTile(10, 50);
               laser2.setVisible(true);
               this.mapaTorres.placeTower(laser2, (short)10, (short)50, false);
               this.objetoSeleccionado = laser2;
               if (this.objetoSeleccionado.upgrade((byte)2) > 0) {
                  ((Torre)this.objetoSeleccionado).facesEast();
               }

               TorreMisil misil = (TorreMisil)this.poolMisil.acquire();
               misil.moveToTile(13, 55);
               misil.setVisible(true);
               this.mapaTorres.placeTower(misil, (short)13, (short)55, false);
               this.objetoSeleccionado = misil;
               if (this.objetoSeleccionado.upgrade((byte)2) > 0) {
                  ((Torre)this.objetoSeleccionado).facesEast();
               }

               TorreMisil misil1 = (TorreMisil)this.poolMisil.acquire();
               misil1.moveToTile(6, 50);
               misil1.setVisible(true);
               this.mapaTorres.placeTower(misil1, (short)6, (short)50, false);
               this.objetoSeleccionado = misil1;
               if (this.objetoSeleccionado.upgrade((byte)1) > 0) {
                  ((Torre)this.objetoSeleccionado).facesEast();
               }

               TorreMisil misil2 = (TorreMisil)this.poolMisil.acquire();
               misil2.moveToTile(8, 48);
               misil2.setVisible(true);
               this.mapaTorres.placeTower(misil2, (short)8, (short)48, false);
               TorreAntiTanque tanque = (TorreAntiTanque)this.poolAntiTanque.acquire();
               tanque.moveToTile(10, 56);
               tanque.setVisible(true);
               this.mapaTorres.placeTower(tanque, (short)10, (short)56, false);
               // Anti-tank towers stand on rails. A rail through the tile is added first and its
               // sprite is found by tile. The tower is then added to the sprite, attached to it
               // and registered with the map, in the same order updateLogic uses for a dragged
               // anti-tank tower.
               Punto[] puntos = this.findPlacementPoints((short)10, (short)40, true);
               if (puntos != null) {
                  this.mapaTorres.addRailPath(puntos, true);
               }

               TorreAntiTanque tanque1 = (TorreAntiTanque)this.poolAntiTanque.acquire();
               int railIndex1 = this.mapaTorres.findRailIndex(10, 40);
               RailWaySprite rail1 = this.mapaTorres.getRailSprite(railIndex1);
               rail1.addTower(tanque1);
               tanque1.moveToTile(10, 40);
               tanque1.setVisible(true);
               tanque1.attachToRailWay(rail1);
               this.mapaTorres.placeTower(tanque1, (short)10, (short)40, false);
               Punto[] puntos1 = this.findPlacementPoints((short)6, (short)45, false);
               if (puntos1 != null) {
                  this.mapaTorres.addRailPath(puntos1, false);
               }

               TorreAntiTanque tanque2 = (TorreAntiTanque)this.poolAntiTanque.acquire();
               int railIndex2 = this.mapaTorres.findRailIndex(6, 45);
               RailWaySprite rail2 = this.mapaTorres.getRailSprite(railIndex2);
               rail2.addTower(tanque2);
               tanque2.moveToTile(6, 45);
               tanque2.setVisible(true);
               tanque2.attachToRailWay(rail2);
               this.mapaTorres.placeTower(tanque2, (short)6, (short)45, false);
               this.objetoSeleccionado = tanque2;
               if (this.objetoSeleccionado.upgrade((byte)1) > 0) {
                  ((Torre)this.objetoSeleccionado).facesEast();
               }

               Punto[] puntos2 = this.findPlacementPoints((short)14, (short)45, false);
               if (puntos2 != null) {
                  this.mapaTorres.addRailPath(puntos2, false);
               }

               TorreAntiTanque tanque3 = (TorreAntiTanque)this.poolAntiTanque.acquire();
               int railIndex3 = this.mapaTorres.findRailIndex(14, 45);
               RailWaySprite rail3 = this.mapaTorres.getRailSprite(railIndex3);
               rail3.addTower(tanque3);
               tanque3.moveToTile(14, 45);
               tanque3.setVisible(true);
               tanque3.attachToRailWay(rail3);
               this.mapaTorres.placeTower(tanque3, (short)14, (short)45, false);
               this.objetoSeleccionado = tanque3;
               if (this.objetoSeleccionado.upgrade((byte)2) > 0) {
                  ((Torre)this.objetoSeleccionado).facesEast();
               }

               Punto[] puntos3 = this.findPlacementPoints((short)2, (short)45, false);
               if (puntos3 != null) {
                  this.mapaTorres.addRailPath(puntos3, false);
               }

               TorreAntiTanque tanque4 = (TorreAntiTanque)this.poolAntiTanque.acquire();
               int railIndex4 = this.mapaTorres.findRailIndex(2, 45);
               RailWaySprite rail4 = this.mapaTorres.getRailSprite(railIndex4);
               rail4.addTower(tanque4);
               tanque4.moveToTile(2, 45);
               tanque4.setVisible(true);
               tanque4.attachToRailWay(rail4);
               this.mapaTorres.placeTower(tanque4, (short)2, (short)45, false);
               this.objetoSeleccionado = tanque4;
               if (this.objetoSeleccionado.upgrade((byte)2) > 0) {
                  ((Torre)this.objetoSeleccionado).facesEast();
               }

               // tanque5 and tanque6 share rail4, which was built through (2, 45), and sit at rows
               // 42 and 39 of the same column.
               TorreAntiTanque tanque5 = (TorreAntiTanque)this.poolAntiTanque.acquire();
               rail4.addTower(tanque5);
               tanque5.moveToTile(2, 42);
               tanque5.setVisible(true);
               tanque5.attachToRailWay(rail4);
               this.mapaTorres.placeTower(tanque5, (short)2, (short)42, false);
               this.objetoSeleccionado = tanque5;
               if (this.objetoSeleccionado.upgrade((byte)1) > 0) {
                  ((Torre)this.objetoSeleccionado).facesEast();
               }

               TorreAntiTanque tanque6 = (TorreAntiTanque)this.poolAntiTanque.acquire();
               rail4.addTower(tanque6);
               tanque6.moveToTile(2, 39);
               tanque6.setVisible(true);
               tanque6.attachToRailWay(rail4);
               this.mapaTorres.placeTower(tanque6, (short)2, (short)39, false);
            }

            // The update thread is started before restartMission, which signals it. In a quick
            // game restartMission stops at the state 7 message instead of signalling.
            GameTimers.state = 5;
            GameState.stopResultAnnouncement();
            this.initUpdateThread();
            this.restartMission();
         } else {
            // Resume: the view and the target come back from GameState. With no energy, or with
            // the level complete, the state goes to the result state 10. Otherwise the saved pause
            // flag chooses state 4 or 5.
            this.scrollRect = GameState.scrollRect;
            resetTimers();
            GameTimers.stateElapsed = 0L;
            this.diana = GameState.getDianaSprite();
            this.updateMapState();
            if (GameState.energy <= 0) {
               GameTimers.state = 10;
               GameState.achievementsPending = null;
               GameState.startResultAnnouncement();
            } else {
               boolean finished = false;
               if (!GameState.isTutorial) {
                  GameState.estado.getCurrentCarrera();
                  finished = GameUtils.isCompleted(GameState.estado.getCurrentMision(), GameState.estado.getCurrentNivel());
               } else if (GameState.estado.getCurrentMision() >= 70) {
                  finished = true;
               }

               if (finished) {
                  GameTimers.state = 10;
                  GameState.achievementsPending = null;
                  GameState.startResultAnnouncement();
               } else {
                  if (GameState.isPaused) {
                     GameTimers.state = 4;
                  } else {
                     GameTimers.state = 5;
                  }

                  GameState.stopResultAnnouncement();
               }
            }

            // On resume the update thread is signalled at once, with no restartMission.
            this.initUpdateThread();
            this.updateThread.signal();
         }

         GameState.modeBadge = null;
         GameState.tempPanel = null;
         GameState.rowFour = null;
         if (GameState.showTargetButton) {
            int pending;
            if (GameState.isQuickGame) {
               pending = GameState.quickAirSupports;
            } else {
               pending = GameState.currentRecords.getApoyosAereos();
            }

            // With items pending, the four-button row and its counter are used. Otherwise the target
            // button flag is cleared and the three-button row is used.
            if (pending > 0) {
               this.layoutHorizontalBar(GameState.getButtonRowFour());
               GameState.rowFour.setTextoDianas(pending);
            } else {
               GameState.showTargetButton = false;
               this.layoutHorizontalBar(GameState.getButtonRowThree());
            }
         } else {
            this.layoutHorizontalBar(GameState.getButtonRowThree());
         }

         this.filaBotonesVertical = GameState.getVerticalButtonRow();
         // The vertical row is placed 5 px inside hudArea's right edge, at a scaled top of 65.
         // setBounds receives the left x (hudArea.left + 5) and this right x. drawFrame later
         // calls moveToIzquierda or moveToDerecha on the row.
         int rowTop = 65;
         if (GameState.isScaled) {
            rowTop = (int)(65.0F * GameState.scaleFactor);
         }

         int rowY = GameState.isHiDpi ? (int)(rowTop * 1.5F) : rowTop;
         int rowRight = this.hudArea.right - this.filaBotonesVertical.getWidth() - 5;
         int rowLeft = this.hudArea.left + 5;
         this.filaBotonesVertical.placeAt(rowRight, rowY);
         this.filaBotonesVertical.setBounds(rowLeft, rowRight);
         this.updateVerticalButtons();
         // The vertical drag sprite takes the vertical button index as its frame. In drawFrame,
         // frames above 1 choose the mine hint.
         this.spriteBotonVertical = GameState.getSixFrameSprite();
         this.spriteBotonVertical.setVisible(true);
         this.spriteCursor = GameState.getTwoFrameSprite();
         this.spriteCursor.setVisible(true);
         GameState.prepareScreen();
         GameState.redrawPending = false;
         // With the special background, the view rect is set from the current scrollRect before
         // the first frame.
         if (GameState.hasSpecialBg) {
            this.setViewRect(this.scrollRect);
         }

         // If drawFrame has already handed a step to the update thread (state 2), this waits once
         // for a notify on the same lock before returning. An interrupt ends the wait without any
         // error.
         synchronized(SoundState.lock) {
            if (SoundState.state == 2) {
               try {
                  SoundState.lock.wait();
               } catch (InterruptedException interrupted) {
               }
            }

            return true;
         }
      } else {
         // Without a terrain map nothing is built: the loop switches to screen 1 and reports
         // failure.
         this.changeScreen((byte)1);
         return false;
      }
   }

   /**
    * Installs the given button row as the horizontal bar along hudArea's bottom edge. Unscaled
    * screens use a fixed left of 60 and a 5 px margin. Scaled screens centre the row on hudArea's
    * width, without adding hudArea.left, and use an 8 px margin. Example: hudArea bottom 480, row
    * height 64 and margin 5 give barTop 411 and minTop 5. Prices are refreshed at once so the new
    * row's buttons match the current money.
    */
   private void layoutHorizontalBar(FilaBotonesHorizontal bar) {
      this.filaBotonesHorizontal = bar;
      int barLeft = 60;
      int margin = 5;
      if (GameState.isScaled) {
         barLeft = this.hudArea.width() / 2 - this.filaBotonesHorizontal.getWidth() / 2;
         margin = 8;
      }

      int barTop = this.hudArea.bottom - this.filaBotonesHorizontal.getHeight() - margin;
      int minTop = margin + this.hudArea.top;
      this.filaBotonesHorizontal.placeAt(barLeft, barTop);
      this.filaBotonesHorizontal.setBounds(minTop, barTop);
      this.updateHorizontalButtons();
      // The drag and cursor sprites are fetched again for every row installed. initLevel's later
      // call for spriteCursor returns the same kind of two-frame sprite.
      this.spriteBotonHorizontal = GameState.getTankSprite();
      this.spriteBotonHorizontal.setVisible(true);
      this.spriteCursor = GameState.getTwoFrameSprite();
      this.spriteCursor.setVisible(true);
   }

   /**
    * Calls prepareDeparture on every convoy of the current ConvoyMap. Both paths that start a wave
    * call it just before setting state 5.
    */
   private static void moveConvoys() {
      for (Convoy convoy : (ArrayList<Convoy>)ConvoyState.convoyMap.getConvoys()) {
         convoy.prepareDeparture();
      }
   }

   /**
    * Resets the GameTimers blink pair that drawFrame passes to every vehicle draw. It runs on
    * resume and after a mission's convoys are rebuilt.
    */
   private static void resetTimers() {
      GameTimers.blinkElapsed = 0L;
      GameTimers.blinkOn = false;
   }

   /**
    * Runs one logic tick, only while screenState is 4. In order it handles the end of the
    * countdown, running out of energy, taps and buttons by state, the selection of map objects,
    * and the release of a dragged build item. Any exception leaves the level for screen 6.
    */
   @Override
   protected final void updateLogic() {
      try {
         if (this.screenState == 4) {
            // The countdown before the next wave is over; the last energy is gone.
            if (GameState.countdownEnded) {
               GameState.countdownEnded = false;
               this.restartMission();
            }

            // Checked on every tick so that a loss during a wave ends the level. The state 10 test
            // keeps endLevel, and its save, from running again on later ticks.
            if (GameState.energy <= 0 && GameTimers.state != 10) {
               this.endLevel();
            }

            // Set after a tap leaves an overview. This swallows that tap so it does not also
            // select something on the map.
            if (this.ignoreInput) {
               this.ignoreInput = false;
               this.touchPending = false;
            } else if (GameTimers.state == 10) {
               // A tap on the result leaves the level for the menus.
               if (this.touchPending) {
                  this.touchPending = false;
                  this.changeScreen((byte)6);
               }
            } else if (this.touchPending && GameTimers.state == 7) {
               this.touchPending = false;
               if (GameState.convoyIndex < 0) {
                  GameState.penaltyStep = ++GameState.convoyIndex + 1;
                  GameTimers.state = 4;
                  this.restartMission();
               } else {
                  if (this.updateThread == null) {
                     this.initUpdateThread();
                  }

                  if (EstadoNew.soundOn) {
                     SoundManager.stopAll();
                     if (GameState.soundPlayer == null) {
                        EstadoNew.soundOn = false;
                     } else if (GameState.overviewMode == -1) {
                        GameState.soundPlayer.play(18);
                     } else if (GameState.overviewMode == 0) {
                        GameState.soundPlayer.play(19);
                     } else {
                        GameState.soundPlayer.play(20);
                     }
                  }

                  // The view jumps to the first point of the current route, converted from tiles
                  // to pixels at 32 per tile. The jump is skipped only when overviewMode is 2 or
                  // more, or while an item is being dragged.
                  Punto punto = (Punto)this.routePoints.get(0);
                  if (GameState.overviewMode < 2 && !this.colocandoObjeto) {
                     this.centerOn(punto.mX * 32, punto.mY * 32);
                  }

                  GameTimers.blinkElapsed = 0L;
                  GameTimers.blinkOn = false;
                  moveConvoys();
                  GameTimers.state = 5;
                  // With no update thread to signal, the level leaves for screen 6.
                  if (this.updateThread != null) {
                     this.updateThread.signal();
                  } else {
                     this.changeScreen((byte)6);
                  }
               }
            } else if (GameTimers.state == 6) {
               if (this.touchPending && !this.showingOverview) {
                  if (this.codeA.charAt(6) != this.codeC.charAt(6)) {
                     GameState.energy = (short)((int)(GameState.energy - GameState.penaltyStep * 3.33));
                  }

                  // getOptionAt returns a negative value for a tap outside the options, and such a
                  // tap only closes the menu. Option 0 removes the object. Other options are
                  // upgrades; a positive return is their cost, which is then spent.
                  byte option = this.menuPanel.getOptionAt(this.touchX, this.touchY);
                  if (option >= 0) {
                     this.touchPending = false;
                     if (option == 0) {
                        this.mapaTorres.removeObject(this.objetoSeleccionado);
                        if (EstadoNew.soundOn) {
                           if (GameState.soundPlayer == null) {
                              EstadoNew.soundOn = false;
                           } else {
                              GameState.soundPlayer.play(32);
                           }
                        }
                     } else {
                        int cost = this.objetoSeleccionado.upgrade(option);
                        if (cost > 0) {
                           if (EstadoNew.soundOn) {
                              if (GameState.soundPlayer == null) {
                                 EstadoNew.soundOn = false;
                              } else {
                                 GameState.soundPlayer.play(32);
                              }
                           }

                           RailWayTorresMap.spendCoins(cost);
                           // Option 3 turns the tower west, and every other successful upgrade
                           // turns it east.
                           if (option == 3) {
                              ((Torre)this.objetoSeleccionado).facesWest();
                           } else {
                              ((Torre)this.objetoSeleccionado).facesEast();
                           }
                        }
                     }
                  }

                  this.touchPending = false;
                  // Only objects with mTipo below 3 are cast to Torre here so that their range
                  // circles can be hidden.
                  if (this.objetoSeleccionado.mTipo < 3) {
                     ((Torre)this.objetoSeleccionado).mShowRangos_on = false;
                  }

                  this.objetoSeleccionado = null;
                  GameTimers.state = this.estadoPrevio;
               }
            } else if (this.pulsadoDerecho) {
               if (GameState.blinkActive) {
                  GameState.blinkActive = false;
                  GameState.blinkOn = true;
               } else {
                  GameState.blinkActive = true;
                  GameState.blinkOn = false;
                  this.tiempoParpadeo = 0L;
               }

               this.pulsadoDerecho = false;
            } else {
               // Left button: state 4 goes to 5 and state 5 goes to 4, and the tick ends there.
               // Leaving state 4 with an unlock pending clears the unlock flags and starts the
               // next mission through restartMission.
               if (this.pulsadoIzquierdo) {
                  this.pulsadoIzquierdo = false;
                  if (GameTimers.state == 4) {
                     GameTimers.state = 5;
                     if (GameState.hasPendingUnlock) {
                        GameState.hasPendingUnlock = false;
                        GameState.unlockNotified = false;
                        GameState.unlockScreenPending = false;
                        this.restartMission();
                     }

                     return;
                  }

                  if (GameTimers.state == 5) {
                     GameTimers.state = 4;
                     return;
                  }
               }

               // Button enablement is refreshed on every tick so that the buttons follow the money
               // as it changes during a wave.
               this.updateHorizontalButtons();
               this.updateVerticalButtons();
               // A tap takes the first hit in priority order: obstacle towers (which also show
               // their range), then free towers, then rails, but only in state 4. A hit saves the
               // state, opens the cost menu in state 6 and ends the tick.
               if (this.touchPending) {
                  int obstacleCount = this.torresObstaculo.size();

                  for (short index = 0; index < obstacleCount; index++) {
                     Torre torre = (Torre)this.torresObstaculo.get(index);
                     if (torre.containsPoint(this.worldX, this.worldY)) {
                        if (EstadoNew.soundOn) {
                           if (GameState.soundPlayer == null) {
                              EstadoNew.soundOn = false;
                           } else {
                              GameState.soundPlayer.play(32);
                           }
                        }

                        this.touchPending = false;
                        this.estadoPrevio = GameTimers.state;
                        GameTimers.state = 6;
                        torre.mShowRangos_on = true;
                        this.objetoSeleccionado = torre;
                        this.menuPanel.setCosts(torre, GameState.money);
                        return;
                     }
                  }

                  int freeCount = this.torresLibres.size();

                  for (short index = 0; index < freeCount; index++) {
                     Torre torre = (Torre)this.torresLibres.get(index);
                     if (torre.containsPoint(this.worldX, this.worldY)) {
                        if (EstadoNew.soundOn) {
                           if (GameState.soundPlayer == null) {
                              EstadoNew.soundOn = false;
                           } else {
                              GameState.soundPlayer.play(32);
                           }
                        }

                        this.touchPending = false;
                        this.estadoPrevio = GameTimers.state;
                        GameTimers.state = 6;
                        this.objetoSeleccionado = torre;
                        this.menuPanel.setCosts(torre, GameState.money);
                        return;
                     }
                  }

                  // A rail that already carries towers takes the tap without opening a menu, and
                  // the loop stops at the first rail hit.
                  if (this.touchPending && GameTimers.state == 4) {
                     int railCount = this.spritesRail.size();

                     for (short index = 0; index < railCount; index++) {
                        RailWaySprite sprite = (RailWaySprite)this.spritesRail.get(index);
                        if (sprite.contains(this.worldX, this.worldY)) {
                           this.touchPending = false;
                           if (sprite.getTowerCount() == 0) {
                              if (EstadoNew.soundOn) {
                                 if (GameState.soundPlayer == null) {
                                    EstadoNew.soundOn = false;
                                 } else {
                                    GameState.soundPlayer.play(32);
                                 }
                              }

                              this.estadoPrevio = GameTimers.state;
                              GameTimers.state = 6;
                              this.objetoSeleccionado = sprite;
                              this.menuPanel.setCosts(sprite, GameState.money);
                           }
                           break;
                        }
                     }
                  }
               } else if (this.colocandoObjeto) {
                  int pointerX = this.touchX;
                  int pointerY = this.touchY;
                  if (this.filaBotonesHorizontal.refreshPrices()) {
                     pointerY += 100;
                     if (pointerY > this.hudArea.bottom - 60) {
                        pointerY = this.hudArea.bottom - 60;
                     }
                  } else {
                     pointerY -= 100;
                     if (pointerY < 0) {
                        pointerY = 0;
                     }
                  }

                  // selectAt turns the screen point into worldX and worldY, and dividing each by
                  // 32 gives the tile.
                  this.selectAt(pointerX, pointerY);
                  int tileX = (short)(this.worldX / 32);
                  int tileY = (short)(this.worldY / 32);
                  boolean blocked = this.mapaTorres.isBlocked(tileX, tileY);
                  Celda celda = this.terrainMap.getCelda(tileX, tileY);
                  Celda rightCelda;
                  Celda belowCelda;
                  Celda diagonalCelda;
                  // A 2x2 block of obstacle cells around the tile
                  boolean obstacleBlock = celda != null && celda.mEs_Obstaculo
                        && (rightCelda = this.terrainMap.getCelda(tileX + 1, tileY)) != null && rightCelda.mEs_Obstaculo
                        && (belowCelda = this.terrainMap.getCelda(tileX, tileY + 1)) != null && belowCelda.mEs_Obstaculo
                        && (diagonalCelda = this.terrainMap.getCelda(tileX + 1, tileY + 1)) != null && diagonalCelda.mEs_Obstaculo;
                  // Validity by item. The target (type 3) is valid anywhere. The other bar items
                  // are valid where the map reports the tile blocked and a 2 by 2 obstacle block
                  // starts there. Failing that, only an anti-tank tower can go on a rail whose
                  // towers do not overlap rectCelda around the tile. targetRail carries that
                  // rail's index to the placement code below.
                  int railIndex = -1;
                  int targetRail;
                  boolean valid;
                  if (this.arrastrandoHorizontal) {
                     if (this.tipoConstruccion == 3) {
                        targetRail = -1;
                        valid = true;
                     } else if (obstacleBlock && blocked) {
                        targetRail = -1;
                        valid = true;
                     } else if (this.tipoConstruccion != 1) {
                        targetRail = -1;
                        valid = false;
                     } else {
                        railIndex = this.mapaTorres.getRailIndexAt(tileX, tileY);
                        if (railIndex >= 0) {
                           RailWaySprite sprite = this.mapaTorres.getRailSprite(railIndex);
                           if (sprite != null) {
                              this.rectCelda.offsetTo(tileX * 32 - 5, tileY * 32 - 5);
                              if (!sprite.intersectsTower(this.rectCelda)) {
                                 targetRail = railIndex;
                                 valid = true;
                              } else {
                                 targetRail = railIndex;
                                 valid = false;
                              }
                           } else {
                              targetRail = railIndex;
                              valid = false;
                           }
                        } else {
                           targetRail = railIndex;
                           valid = false;
                        }
                     }
                  } else if (this.tipoConstruccionVertical == 0 || this.tipoConstruccionVertical == 1) {
                     if (blocked) {
                        targetRail = -1;
                        valid = true;
                     } else {
                        boolean horizontal = this.tipoConstruccionVertical == 0;
                        valid = this.mapaTorres.canPlaceAt(tileX, tileY, horizontal);
                        targetRail = -1;
                     }
                  } else {
                     Celda freeCelda = this.terrainMap.getCelda(tileX, tileY);
                     Celda freeRight;
                     Celda freeBelow;
                     Celda freeDiagonal;
                     boolean freeBlock = freeCelda != null && freeCelda.isFree()
                           && (freeRight = this.terrainMap.getCelda(tileX + 1, tileY)) != null && freeRight.isFree()
                           && (freeBelow = this.terrainMap.getCelda(tileX, tileY + 1)) != null && freeBelow.isFree()
                           && (freeDiagonal = this.terrainMap.getCelda(tileX + 1, tileY + 1)) != null && freeDiagonal.isFree();
                     boolean railFree = this.mapaTorres.isRailFree(tileX, tileY);
                     if (freeBlock && railFree) {
                        targetRail = -1;
                        valid = true;
                     } else {
                        targetRail = railIndex;
                        valid = false;
                     }
                  }

                  if (valid) {
                     this.spriteCursor.setFrame(1);
                  } else {
                     this.spriteCursor.setFrame(0);
                  }

                  // The cursor and the dragged sprite snap to the tile's top left corner,
                  // converted to screen coordinates.
                  this.setCursorPosition(tileX * 32, tileY * 32);
                  this.spriteCursor.setTopLeft(this.cursorX, this.cursorY);
                  if (this.arrastrandoHorizontal) {
                     this.spriteBotonHorizontal.setTopLeft(this.cursorX, this.cursorY);
                  } else {
                     this.spriteBotonVertical.setTopLeft(this.cursorX, this.cursorY);
                  }

                  // Release: the item is placed only if the tile was valid on this tick, and the
                  // drag ends either way. When the map refuses a tower, the pool object goes back
                  // through release.
                  if (this.parpadeo) {
                     this.parpadeo = false;
                     this.colocandoObjeto = false;
                     if (valid) {
                        if (this.arrastrandoHorizontal) {
                           boolean built = true;
                           switch(this.tipoConstruccion) {
                           case 0:
                              TorreMisil misil = (TorreMisil)this.poolMisil.acquire();
                              misil.moveToTile(tileX, tileY);
                              misil.setVisible(true);
                              if (!this.mapaTorres.placeTower(misil, (short)tileX, (short)tileY)) {
                                 misil.release();
                                 built = false;
                              }
                              break;
                           case 1:
                              // An anti-tank tower on a rail is added to the rail sprite before
                              // placeTower. If the map refuses it, it is taken off the rail again
                              // before release, so the rail keeps no tower the map does not hold.
                              TorreAntiTanque tanque = (TorreAntiTanque)this.poolAntiTanque.acquire();
                              if (targetRail >= 0) {
                                 RailWaySprite sprite = this.mapaTorres.getRailSprite(targetRail);
                                 if (sprite == null) {
                                    tanque.release();
                                    built = false;
                                    break;
                                 }

                                 sprite.addTower(tanque);
                                 tanque.moveToTile(tileX, tileY);
                                 tanque.setVisible(true);
                                 tanque.attachToRailWay(sprite);
                                 if (!this.mapaTorres.placeTower(tanque, (short)tileX, (short)tileY)) {
                                    sprite.removeTower(tanque);
                                    tanque.release();
                                    built = false;
                                 }
                                 break;
                              }

                              tanque.moveToTile(tileX, tileY);
                              tanque.setVisible(true);
                              if (!this.mapaTorres.placeTower(tanque, (short)tileX, (short)tileY)) {
                                 tanque.release();
                                 built = false;
                              }
                              break;
                           case 2:
                              TorreLaser laser = (TorreLaser)this.poolLaser.acquire();
                              laser.moveToTile(tileX, tileY);
                              laser.setVisible(true);
                              if (!this.mapaTorres.placeTower(laser, (short)tileX, (short)tileY)) {
                                 laser.release();
                                 built = false;
                              }
                              break;
                           // Placing the target uses up one air support and returns to the
                           // three-button row without the target button. built stays true, so the
                           // placement sound plays.
                           case 3:
                              this.diana = GameState.getDianaSprite();
                              this.diana.moveToTile(tileX, tileY);
                              this.diana.setVisible(true);
                              this.diana.refreshPrices();
                              GameState.showTargetButton = false;
                              if (GameState.isQuickGame) {
                                 GameState.quickAirSupports--;
                              } else {
                                 GameState.currentRecords.decApoyosAereos();
                              }

                              this.layoutHorizontalBar(GameState.getButtonRowThree());
                              break;
                           default:
                              built = false;
                              break;
                           }

                           if (built && EstadoNew.soundOn) {
                              if (GameState.soundPlayer == null) {
                                 EstadoNew.soundOn = false;
                              } else {
                                 GameState.soundPlayer.play(34);
                              }
                           }
                        } else {
                           // Step reached when a failure is reported
                           int errorStage = 4;
                           // The inner try keeps an exception raised during a vertical build away
                           // from updateLogic's outer handler, which would leave the level.
                           // errorStage goes into the string built in its catch.
                           boolean placed = false;
                           try {
                              boolean horizontal = false;
                              boolean buildRail = true;
                              switch(this.tipoConstruccionVertical) {
                              case 0:
                                 horizontal = true;
                                 break;
                              case 1:
                                 horizontal = false;
                                 break;
                              case 2:
                                 TorreMinas minas = (TorreMinas)this.poolMinas.acquire();
                                 errorStage = 5;
                                 minas.moveToTile(tileX, tileY);
                                 errorStage = 6;
                                 minas.setVisible(true);
                                 errorStage = 7;
                                 placed = this.mapaTorres.placeTower(minas, (short)tileX, (short)tileY);
                                 if (!placed) {
                                    minas.release();
                                 }
                                 buildRail = false;
                                 break;
                              default:
                                 errorStage = 0;
                                 buildRail = false;
                                 break;
                              }

                              // Rails: on a 2 by 2 obstacle block, a two-tile path from the tile
                              // to its right or lower neighbour is added. Elsewhere the rail spans
                              // between the anchors found by findPlacementPoints, and nothing is
                              // built when none are found.
                              if (buildRail) {
                                 if (obstacleBlock) {
                                    errorStage = 0;
                                    Punto[] puntos = new Punto[2];
                                    puntos[0] = new Punto((short)tileX, (short)tileY);
                                    if (horizontal) {
                                       puntos[1] = new Punto(++tileX, tileY);
                                    } else {
                                       puntos[1] = new Punto(tileX, ++tileY);
                                    }

                                    errorStage = 1;
                                    placed = this.mapaTorres.addRailPath(puntos, horizontal);
                                 } else {
                                    errorStage = 2;
                                    Punto[] puntos = this.findPlacementPoints((short)tileX, (short)tileY, horizontal);
                                    if (puntos != null) {
                                       errorStage = 3;
                                       placed = this.mapaTorres.addRailPath(puntos, horizontal);
                                    }
                                 }
                              }

                              if (placed && EstadoNew.soundOn) {
                                 if (GameState.soundPlayer == null) {
                                    EstadoNew.soundOn = false;
                                 } else {
                                    GameState.soundPlayer.play(34);
                                 }
                              }
                           } catch (Exception failure) {
                              com.flurry.android.e.a("ponNuevaCosa()", "Error = " + errorStage + " Ex = " + failure.toString(), this.getClass().getName());
                           }
                        }
                     }

                     this.arrastrandoHorizontal = false;
                     this.arrastrandoVertical = false;
                  }
               }

               // A tap that no branch claimed is dropped here rather than kept for a later tick.
               if (this.touchPending) {
                  this.touchPending = false;
               }
            }
         }
      } catch (Exception failure) {
         this.changeScreen((byte)6);
      }
   }

   /**
    * Enables each of the first three bar buttons once money reaches its base cost: baseCosts[i]
    * pairs with button i (0 missile, 1 anti-tank, 2 laser). The target button is left alone.
    * Example: money 150 with costs 100, 200 and 150 enables buttons 0 and 2.
    */
   private void updateHorizontalButtons() {
      int money = GameState.money;
      if (money >= GameState.baseCosts[1]) {
         this.filaBotonesHorizontal.enableButton((short)1);
      } else {
         this.filaBotonesHorizontal.disableButton((short)1);
      }

      if (money >= GameState.baseCosts[0]) {
         this.filaBotonesHorizontal.enableButton((short)0);
      } else {
         this.filaBotonesHorizontal.disableButton((short)0);
      }

      if (money >= GameState.baseCosts[2]) {
         this.filaBotonesHorizontal.enableButton((short)2);
      } else {
         this.filaBotonesHorizontal.disableButton((short)2);
      }
   }

   /**
    * Vertical row: the mine button (2) uses baseCosts[3], and both rail buttons (0 and 1) share
    * baseCosts[4].
    */
   private void updateVerticalButtons() {
      int money = GameState.money;
      if (money >= GameState.baseCosts[3]) {
         this.filaBotonesVertical.enableButton((short)2);
      } else {
         this.filaBotonesVertical.disableButton((short)2);
      }

      if (money >= GameState.baseCosts[4]) {
         this.filaBotonesVertical.enableButton((short)0);
         this.filaBotonesVertical.enableButton((short)1);
      } else {
         this.filaBotonesVertical.disableButton((short)0);
         this.filaBotonesVertical.disableButton((short)1);
      }
   }

   /**
    * Finds the two anchors between which a rail through (x, y) would run. Horizontal: scan left
    * from x itself past every column that is not an obstacle pair. The first pair found must pass
    * canPlaceAt, or the result is null; running past column 0 also gives null. The right side is
    * scanned from x + 1 up to mNumColumnas in the same way. Vertical scans rows instead. Example:
    * pairs at columns 7 and 13 with x = 10 give (7, y) and (13, y).
    */
   private Punto[] findPlacementPoints(short x, short y, boolean horizontal) {
      Punto[] puntos = new Punto[2];
      if (horizontal) {
         int start = x;
         while (true) {
            if (start >= 0) {
               if (!this.isObstacleBlock(start, y, horizontal)) {
                  start--;
                  continue;
               }

               if (this.mapaTorres.canPlaceAt(start, y, horizontal)) {
                  break;
               }
            }

            // Reached either past the map edge or at a first anchor that canPlaceAt refuses. The
            // scan does not look any further in that case.
            start = -1;
            break;
         }

         if (start == -1) {
            return null;
         }

         // The right scan starts one past x, so x itself is tested only by the left scan.
         int end = x + 1;
         while (true) {
            if (end < this.terrainMap.mNumColumnas) {
               if (!this.isObstacleBlock(end, y, horizontal)) {
                  end++;
                  continue;
               }

               if (this.mapaTorres.canPlaceAt(end, y, horizontal)) {
                  break;
               }
            }

            end = -1;
            break;
         }

         if (end == -1) {
            return null;
         }

         puntos[0] = new Punto(start, y);
         puntos[1] = new Punto(end, y);
         return puntos;
      }

      int start = y;
      while (true) {
         if (start >= 0) {
            if (!this.isObstacleBlock(x, start, horizontal)) {
               start--;
               continue;
            }

            if (this.mapaTorres.canPlaceAt(x, start, horizontal)) {
               break;
            }
         }

         start = -1;
         break;
      }

      if (start == -1) {
         return null;
      }

      int end = y + 1;
      while (true) {
         if (end < this.terrainMap.mNumFilas) {
            if (!this.isObstacleBlock(x, end, horizontal)) {
               end++;
               continue;
            }

            if (this.mapaTorres.canPlaceAt(x, end, horizontal)) {
               break;
            }
         }

         end = -1;
         break;
      }

      if (end == -1) {
         return null;
      }

      puntos[0] = new Punto(x, start);
      puntos[1] = new Punto(x, end);
      return puntos;
   }

   /**
    * True when two obstacle cells form an anchor. For a horizontal rail these are the cell and the
    * one below it; for a vertical rail, the cell and the one to its right. A null cell, such as
    * one off the map, makes the result false.
    */
   private boolean isObstacleBlock(int x, int y, boolean horizontal) {
      boolean result = true;
      Celda celda = this.terrainMap.getCelda(x, y);
      if (horizontal) {
         if (celda != null && celda.mEs_Obstaculo) {
            Celda next = this.terrainMap.getCelda(x, y + 1);
            if (next != null && next.mEs_Obstaculo) {
               return result;
            }
         }
      } else if (celda != null && celda.mEs_Obstaculo) {
         Celda next = this.terrainMap.getCelda(x + 1, y);
         if (next != null && next.mEs_Obstaculo) {
            return result;
         }
      }

      return false;
   }

   /**
    * Resets the map for the current mission and starts its wave, or hands over to endMission when
    * a finished mission is flagged. Towers face north, vehicles and rails are cleared and rebuilt,
    * and a new ConvoyMap spawns the mission's convoys on their routes. The bar is chosen by the
    * air supports left, and the wave starts in state 5, though a quick game stops in state 7
    * first. Any exception leaves for screen 6.
    */
   private void restartMission() {
      try {
         GameState.needsReset = false;
         // endMission always returns true, so a flagged mission ends here without the map being
         // rebuilt.
         if (GameState.doNextMission && this.endMission()) {
            return;
         }

         Achievements.resetSession();
         if (this.updateThread == null) {
            this.initUpdateThread();
         }

         int obstacleCount = this.torresObstaculo.size();

         for (int index = 0; index < obstacleCount; index++) {
            ((Torre)this.torresObstaculo.get(index)).facesNorth();
         }

         int freeCount = this.torresLibres.size();

         for (int index = 0; index < freeCount; index++) {
            ((Torre)this.torresLibres.get(index)).facesNorth();
         }

         GameState.getVehiclePool().clearAll();
         this.mapaTorres.clearRails();
         this.mapaTorres.rebuildRails();
         // Campaign: the entry at the current mission index. Quick game: convoyIndex 0 to 4 picks
         // that entry, and any other value, such as a negative training step, uses entry 0.
         MisionConvoyesConf conf = !GameState.isQuickGame
               ? (MisionConvoyesConf)this.misionesConvoy.get(GameState.estado.getCurrentMision())
               : GameState.convoyIndex >= 0 && GameState.convoyIndex < 5
                     ? (MisionConvoyesConf)this.misionesConvoy.get(GameState.convoyIndex)
                     : (MisionConvoyesConf)this.misionesConvoy.get(0);

         // Failures during convoy setup are swallowed, so the bar choice, the map state and the
         // wave start below still run.
         try {
            ConvoyMap convoyMap = new ConvoyMap();
            ConvoyState.convoyMap = convoyMap;
            convoyMap.spawnMissionConvoys(conf, GameBitmaps.bitmaps);

            for (Convoy convoy : (ArrayList<Convoy>)convoyMap.getConvoys()) {
               int camino = convoy.mCamino;
               convoy.assignRoute(this.terrainMap, camino);
            }

            ConvoyState.count = -1;
            ConvoyState.vehicles = convoyMap.getVehiculosTodos();
            resetTimers();
            // The two arrays are allocated once for the four paths and kept across missions; only
            // their contents are reset.
            if (ConvoyState.pathFlags == null) {
               ConvoyState.pathFlags = new boolean[4];
            }

            if (ConvoyState.pathTimers == null) {
               ConvoyState.pathTimers = new long[4];
            }

            // A path lets its convoy go once its timer reaches 2000 ms: the timers start the chosen wait
            // short of that (none at first), and no path is counted as ready.
            for (int path = 0; path < 4; path++) {
               ConvoyState.pathFlags[path] = true;
               ConvoyState.pathTimers[path] = 2000L - GameState.defaultDelay;
            }

            ConvoyState.readyPaths = 0;
         } catch (Exception ignored) {
         }

         int pending;
         if (GameState.isQuickGame) {
            pending = GameState.quickAirSupports;
         } else {
            pending = GameState.currentRecords.getApoyosAereos();
         }

         if (pending > 0) {
            GameState.showTargetButton = true;
            this.layoutHorizontalBar(GameState.getButtonRowFour());
            GameState.rowFour.setTextoDianas(pending);
         } else {
            GameState.showTargetButton = false;
            this.layoutHorizontalBar(GameState.getButtonRowThree());
         }

         this.updateMapState();
         this.pulsadoIzquierdo = false;
         this.pulsadoDerecho = false;
         GameState.blinkActive = false;
         GameState.blinkOn = true;
         this.tiempoParpadeo = 0L;
         // A quick game stops in state 7 to show a message before the wave. Clearing mensajeActual
         // makes drawMessageDialog load the text for the current convoyIndex.
         if (GameState.isQuickGame && GameTimers.state != 7 && GameTimers.state != 10) {
            this.mensajeActual = null;
            GameTimers.state = 7;
            return;
         }

         if (EstadoNew.soundOn) {
            SoundManager.stopAll();
            if (GameState.soundPlayer == null) {
               EstadoNew.soundOn = false;
            } else if (GameState.overviewMode == -1) {
               GameState.soundPlayer.play(18);
            } else if (GameState.overviewMode == 0) {
               GameState.soundPlayer.play(19);
            } else {
               GameState.soundPlayer.play(20);
            }
         }

         Punto punto = (Punto)this.routePoints.get(0);
         if (GameState.overviewMode < 2 && !this.colocandoObjeto) {
            this.centerOn(punto.mX * 32, punto.mY * 32);
         }

         GameTimers.blinkElapsed = 0L;
         GameTimers.blinkOn = false;
         moveConvoys();
         GameTimers.state = 5;
         // The view has already been centred and the convoys prepared, so signalling the thread
         // lets the wave advance.
         if (this.updateThread != null) {
            this.updateThread.signal();

            try {
               // Debuggable builds leave the game screen
               if ((GameState.context.getPackageManager().getApplicationInfo(GameState.packageName, 0).flags & 2) != 0) {
                  this.changeScreen((byte)6);
               }

               return;
            } catch (PackageManager.NameNotFoundException notFound) {
               return;
            }
         }

         // With no update thread to signal, the level leaves for screen 6.
         this.changeScreen((byte)6);
      } catch (Exception failure) {
         this.changeScreen((byte)6);
      }
   }

   /**
    * The update thread found the wave over (doNextMission): the mission is recorded and the next
    * one is due. After the last one the level is won. Otherwise the next wave comes after a 3 s
    * countdown, which saves the game, or after the pause that shows what the mission unlocked.
    * Returns true: the mission is not restarted now.
    */
   private boolean endMission() {
      // Cleared first so that the next restartMission rebuilds the map instead of ending the
      // mission again.
      GameState.doNextMission = false;
      byte level = GameState.estado.getCurrentNivel();
      boolean last;
      if (GameState.isQuickGame) {
         // Example: missionCount 5 and convoyIndex 4 before the call make the index 5, so this was
         // the last mission.
         last = ++GameState.convoyIndex >= GameState.missionCount;
      } else {
         // Records the mission and its medals for the level before advancing. GameUtils then
         // decides whether the new mission index completes the level.
         GameState.currentRecords.registrarMision(level);
         GameState.currentRecords.checkMedallas(level);
         GameState.estado.advanceMision();
         last = GameUtils.isCompleted(GameState.estado.getCurrentMision(), level);
      }

      Achievements.unlockDestroyed();
      Achievements.unlockMoney();
      Achievements.checkUnlocks();
      if (last) {
         this.endLevel();
      } else if (Achievements.sessionUnlockedIds.isEmpty()) {
         // No unlock: updateLogic restarts the mission once it later finds
         // GameState.countdownEnded set.
         GameState.countdownSeconds = 3;
         GameState.pendingSave = true;
         GameState.countdownActive = true;
      } else {
         // Unlock shown: state 4 pauses the game. drawFrame shows the toast and switches to screen
         // 12 once. The left button later clears these flags and calls restartMission.
         GameState.hasPendingUnlock = true;
         GameState.unlockScreenPending = true;
         GameTimers.state = 4;
      }

      return true;
   }

   /**
    * The level is over, won with energy left or lost without it: the result state, announced
    * until the player leaves, with the records saved. An ended level is no longer continued.
    */
   private void endLevel() {
      GameTimers.state = 10;
      GameState.achievementsPending = null;
      GameState.startResultAnnouncement();
      GameState.estado.setFrozen(false);
      GameState.saveGame();
   }

   /**
    * Re-reads the rank and rebuilds the badge rect and the medal flags. Ranks 13 and up, except
    * 17, use their own digit rect's size, and all other ranks use entry 0. Rank 16 sits one pixel
    * right of sideArea instead of being centred on screenRect. It runs on resume, on every restart
    * and on every result frame.
    */
   private void updateMapState() {
      this.ambiente = GameState.currentRecords.getRank();
      int hudTop = 100;
      if (GameState.isScaled) {
         hudTop = (int)(100.0F * GameState.scaleFactor);
      }

      if (GameState.isHiDpi) {
         hudTop = (int)(hudTop * 1.5F);
      }

      int hudWidth;
      int hudHeight;
      if (this.ambiente >= 13 && this.ambiente != 17) {
         hudWidth = GameState.digitRects[this.ambiente].width();
         hudHeight = GameState.digitRects[this.ambiente].height();
      } else {
         hudWidth = GameState.digitRects[0].width();
         hudHeight = GameState.digitRects[0].height();
      }

      int hudLeft;
      if (this.ambiente == 16) {
         hudLeft = this.sideArea.right + 1;
      } else {
         hudLeft = this.screenRect.left - (hudWidth - this.screenRect.width()) / 2;
      }

      this.rectHud = new Rect(hudLeft, hudTop, hudWidth + hudLeft, hudHeight + hudTop);
      this.iconosActivos = GameState.currentRecords.getCarreraMedalsActual();
      this.hayIconosActivos = false;

      for (int index = 0; index < this.iconosActivos.length; index++) {
         if (this.iconosActivos[index]) {
            this.hayIconosActivos = true;
            break;
         }
      }
   }

   /**
    * Draws the shared dialog for message id message. Text and options are loaded only while
    * mensajeActual is null, so callers clear it to force a reload. Ids -4 and -3 also switch to
    * overview modes 0 and 1 when mirrorX is off, and -2 switches back to the scroll view. An
    * unknown id loads nothing and leaves mensajeActual null.
    */
   private void drawMessageDialog(Canvas canvas, int message) {
      MessageDialog dialog = GameState.getDialogMenu();
      if (GameState.useAltMenu) {
         dialog.setAltStyle(true);
      }

      if (this.mensajeActual == null) {
         switch(message) {
         case -4:
            this.mensajeActual = GameState.training0Lines;
            dialog.setOptions(this.mensajeActual, GameState.training0Title, GameState.pressScreenText);
            if (!this.mirrorX) {
               GameState.overviewMode = 0;
               this.showingOverview = true;
               this.switchPending = false;
            }
            break;
         case -3:
            this.mensajeActual = GameState.training1Lines;
            dialog.setOptions(this.mensajeActual, GameState.training1Title, GameState.pressScreenText);
            if (!this.mirrorX) {
               GameState.overviewMode = 1;
               this.showingOverview = true;
               this.switchPending = false;
            }
            break;
         case -2:
            // The alt menu uses the trimmed variant of the third training text.
            if (GameState.useAltMenu) {
               this.mensajeActual = GameState.training2Trimmed;
            } else {
               this.mensajeActual = GameState.training2Lines;
            }

            dialog.setOptions(this.mensajeActual, GameState.training2Title, GameState.pressScreenText);
            GameState.overviewMode = -1;
            this.showingOverview = false;
            this.switchPending = true;
            break;
         case -1:
            this.mensajeActual = GameState.training3Lines;
            dialog.setOptions(this.mensajeActual, GameState.training3Title, GameState.pressScreenText);
            break;
         case 0:
            this.mensajeActual = GameState.training4Lines;
            dialog.setOptions(this.mensajeActual, GameState.training4Title, GameState.pressScreenText);
            break;
         case 1:
            this.mensajeActual = GameState.training11Lines;
            dialog.setOptions(this.mensajeActual, GameState.training11Title, GameState.pressScreenText);
            break;
         case 2:
            this.mensajeActual = GameState.training22Lines;
            dialog.setOptions(this.mensajeActual, GameState.training22Title, GameState.pressScreenText);
            break;
         case 3:
            this.mensajeActual = GameState.training33Lines;
            dialog.setOptions(this.mensajeActual, GameState.training33Title, GameState.pressScreenText);
            break;
         case 4:
            this.mensajeActual = GameState.training44Lines;
            dialog.setOptions(this.mensajeActual, GameState.training44Title, GameState.pressScreenText);
            break;
         // Message 5 is the only one that uses pressButtonsText.
         case 5:
            this.mensajeActual = GameState.finTutorialLines;
            dialog.setOptions(this.mensajeActual, GameState.finTutorialTitle, GameState.pressButtonsText);
            break;
         default:
            break;
         }
      }

      dialog.draw(canvas);
   }

   /**
    * Draws one frame and paces the update thread. It hands over the elapsed time, draws the
    * backdrop, waits for the thread, then draws the towers, vehicles and shots. There are three
    * views: a zoomed overview (mode 0), the whole map (mode 1) and the scroll view. The bottom
    * buttons, the toast, the HUD and the result or message dialog are drawn last.
    */
   @Override
   protected final void drawFrame(Canvas canvas, long elapsed) {
      // At most one toggle per frame. Example: 320 ms gathered toggles once and keeps 20. A single
      // 700 ms frame also toggles once and keeps 400, which toggles again on the next frame.
      if (GameState.blinkActive) {
         this.tiempoParpadeo += elapsed;
         if (this.tiempoParpadeo > 300L) {
            if (GameState.blinkOn) {
               GameState.blinkOn = false;
            } else {
               GameState.blinkOn = true;
            }

            this.tiempoParpadeo -= 300L;
         }
      }

      int hudLeft = this.hudArea.left;
      // Hand-off to the update thread: state 2 and the elapsed time, then a notify. Each view
      // below waits on the lock once, if the state is still 2, before it draws towers, vehicles
      // and shots.
      synchronized(SoundState.lock) {
         SoundState.state = 2;
         this.updateThread.pendingElapsed = elapsed;
         SoundState.lock.notify();
      }

      // A pending switch to the scroll view drops the overview on this frame and does not apply
      // the drag.
      if (this.switchPending) {
         this.showingOverview = false;
         this.switchPending = false;
      } else {
         int scrollLeft = this.scrollRect.left;
         int scrollTop = this.scrollRect.top;
         // Drag deltas gathered by onTouchEvent are applied once and then zeroed. A positive delta
         // means the finger moved left or up, so the view moves right or down.
         if (this.isDragging) {
            int newLeft = scrollLeft + this.dragDx;
            int newTop = scrollTop + this.dragDy;
            this.dragDx = 0;
            this.dragDy = 0;
            this.moveView(newLeft, newTop);
         }
      }

      long frameStart = 0L;
      // overviewMode 0 draws a zoomed overview into the play area, overviewMode 1 draws the whole
      // map into the side area, and -1 draws the scrolling view.
      if (this.showingOverview && !this.switchPending) {
         if (GameState.overviewMode == 0) {
            this.prepareBackground();
            if (GameState.isLandscape) {
               canvas.drawColor(-16777216);
               canvas.drawBitmap(GameState.halfMapBackground, GameState.srcRect, this.overviewRect, (Paint)null);
               canvas.drawBitmap(GameState.bgBitmaps[this.indiceFondo], GameState.bgSrcRect, this.rectFondo, (Paint)null);
               GameUtils.drawRankBadge(canvas, this.rectHud, this.ambiente);
               canvas.drawBitmap(GameState.bonusBitmaps[GameState.difficulty], GameState.bonusRect, this.rectMarcador, (Paint)null);
               canvas.drawText(this.textoMisiones, this.textoX, this.textoY, this.pintura);
               if (this.hayIconosActivos) {
                  for (int index = 0; index < 6; index++) {
                     if (this.iconosActivos[index]) {
                        canvas.drawBitmap(GameState.iconsBitmap, GameState.iconRects[index], this.rectIconos[index], (Paint)null);
                     }
                  }
               }
            } else {
               // the half-size map can be narrower than the view: what it leaves is cleared
               canvas.drawColor(-16777216);
               canvas.drawBitmap(GameState.halfMapBackground, GameState.srcRect, this.hudArea, (Paint)null);
            }

            // dstRect is moved down by the overview's source top times the zoom factor, the same
            // conversion the overview tap in onTouchEvent applies.
            int zoomTop = (int)(GameState.srcRect.top * GameState.zoomFactors[GameState.overviewMode]);
            GameState.dstRect.offsetTo(0, zoomTop);
            if (this.diana != null && this.diana.mAnimation_ON) {
               this.diana.drawClippedScaled(GameState.srcRect, canvas, GameState.dstRect, this.playArea.left);
            }

            synchronized(SoundState.lock) {
               if (SoundState.state == 2) {
                  try {
                     SoundState.lock.wait();
                  } catch (InterruptedException interrupted) {
                  }
               }
            }

            // restartMission runs here, after the wait, rather than while the update thread's step
            // is pending.
            if (GameState.needsReset) {
               this.restartMission();
            }

            int offset = this.playArea.left;
            int freeCount = this.torresLibres.size();

            for (int index = 0; index < freeCount; index++) {
               ((Torre)this.torresLibres.get(index)).drawClippedScaled(GameState.srcRect, canvas, GameState.dstRect, offset);
            }

            // Vehicles, tracers and missiles are drawn only in states 4, 5 and 6. Vehicles with
            // mEstado 18 or more are drawn first. The rest are collected into the scratch list and
            // drawn after them, so they appear on top.
            if (GameTimers.state == 5 || GameTimers.state == 6 || GameTimers.state == 4) {
               ArrayList convoys = ConvoyState.convoys;
               convoys.clear();
               int vehicleCount = ConvoyState.vehicles.size();

               for (int index = 0; index < vehicleCount; index++) {
                  Vehiculo vehiculo = (Vehiculo)ConvoyState.vehicles.get(index);
                  if (vehiculo.mEstado < 18) {
                     convoys.add(vehiculo);
                  } else {
                     vehiculo.drawVehicleInRect(GameState.srcRect, canvas, GameState.dstRect, GameTimers.blinkOn, offset);
                  }
               }

               int pendingCount = convoys.size();

               for (int index = 0; index < pendingCount; index++) {
                  ((Vehiculo)convoys.get(index)).drawVehicleInRect(GameState.srcRect, canvas, GameState.dstRect, GameTimers.blinkOn, offset);
               }

               // A released tracer is not drawn. The index stays and the count drops by one,
               // because the loop expects the next tracer to move into this slot.
               int tracerCount = this.trazadorasDisparadas.size();
               int tracerIndex = 0;
               while (tracerIndex < tracerCount) {
                  Trazadora trazadora = (Trazadora)this.trazadorasDisparadas.get(tracerIndex);
                  if (trazadora.mReciclar) {
                     trazadora.release();
                     tracerCount--;
                     continue;
                  }

                  trazadora.drawClippedScaled(GameState.srcRect, canvas, GameState.dstRect, offset);
                  tracerIndex++;
               }

               int missileCount = this.misilesDisparados.size();
               int missileIndex = 0;
               while (missileIndex < missileCount) {
                  Misil misil = (Misil)this.misilesDisparados.get(missileIndex);
                  if (misil.mReciclar) {
                     misil.release();
                     missileCount--;
                     continue;
                  }

                  misil.drawClippedScaled(GameState.srcRect, canvas, GameState.dstRect, offset);
                  missileIndex++;
               }
            }

            int laserCount = this.torresLaser.size();

            for (int index = 0; index < laserCount; index++) {
               ((Sprite)this.torresLaser.get(index)).drawClippedScaled(GameState.srcRect, canvas, GameState.dstRect, offset);
            }

            if (this.spritesRail != null) {
               int railCount = this.spritesRail.size();

               for (int index = 0; index < railCount; index++) {
                  ((RailWaySprite)this.spritesRail.get(index)).drawClippedScaled(GameState.srcRect, canvas, GameState.dstRect, offset);
               }
            }

            // Obstacle towers with mTipo 2 are left out here; the torresLaser list was drawn
            // above.
            int obstacleCount = this.torresObstaculo.size();

            for (int index = 0; index < obstacleCount; index++) {
               Torre torre = (Torre)this.torresObstaculo.get(index);
               if (torre.mTipo != 2) {
                  torre.drawClippedScaled(GameState.srcRect, canvas, GameState.dstRect, offset);
               }
            }

            // The target is drawn twice per frame: once with drawClippedScaled before the towers,
            // and again here with drawTopScaled after them.
            if (this.diana != null && this.diana.mAnimation_ON) {
               this.diana.drawTopScaled(GameState.srcRect, canvas, GameState.dstRect, offset);
            }
         } else {
            // Whole-map overview: it is drawn into sideArea on black, with the extra panel and the
            // HUD items alongside.
            canvas.drawColor(-16777216);
            canvas.drawBitmap(GameState.menuBitmap, SourceRects.rects[1], this.sideArea, (Paint)null);
            if (this.diana != null && this.diana.mAnimation_ON) {
               this.diana.drawScaled(canvas, this.sideArea.left);
            }

            if (GameState.showExtraPanel) {
               canvas.drawBitmap(GameBitmaps.bitmaps[27], GameBitmaps.dstRect, this.rectSecundario, (Paint)null);
            }

            canvas.drawBitmap(GameState.bgBitmaps[this.indiceFondo], GameState.bgSrcRect, this.rectFondo, (Paint)null);
            GameUtils.drawRankBadge(canvas, this.rectHud, this.ambiente);
            canvas.drawBitmap(GameState.bonusBitmaps[GameState.difficulty], GameState.bonusRect, this.rectMarcador, (Paint)null);
            canvas.drawText(this.textoMisiones, this.textoX, this.textoY, this.pintura);
            if (this.hayIconosActivos) {
               for (int index = 0; index < 6; index++) {
                  if (this.iconosActivos[index]) {
                     canvas.drawBitmap(GameState.iconsBitmap, GameState.iconRects[index], this.rectIconos[index], (Paint)null);
                  }
               }
            }

            synchronized(SoundState.lock) {
               if (SoundState.state == 2) {
                  try {
                     SoundState.lock.wait();
                  } catch (InterruptedException interrupted) {
                  }
               }
            }

            if (GameState.needsReset) {
               this.restartMission();
            }

            int offset = this.sideArea.left;
            int freeCount = this.torresLibres.size();

            for (int index = 0; index < freeCount; index++) {
               ((Torre)this.torresLibres.get(index)).drawScaled(canvas, offset);
            }

            if (GameTimers.state == 5 || GameTimers.state == 6 || GameTimers.state == 4) {
               ArrayList convoys = ConvoyState.convoys;
               convoys.clear();
               int vehicleCount = ConvoyState.vehicles.size();

               for (int index = 0; index < vehicleCount; index++) {
                  Vehiculo vehiculo = (Vehiculo)ConvoyState.vehicles.get(index);
                  if (vehiculo.mEstado < 18) {
                     convoys.add(vehiculo);
                  } else {
                     vehiculo.drawVehicle(canvas, GameTimers.blinkOn, offset);
                  }
               }

               int pendingCount = convoys.size();

               for (int index = 0; index < pendingCount; index++) {
                  ((Vehiculo)convoys.get(index)).drawVehicle(canvas, GameTimers.blinkOn, offset);
               }

               int tracerCount = this.trazadorasDisparadas.size();
               int tracerIndex = 0;
               while (tracerIndex < tracerCount) {
                  Trazadora trazadora = (Trazadora)this.trazadorasDisparadas.get(tracerIndex);
                  if (trazadora.mReciclar) {
                     trazadora.release();
                     tracerCount--;
                     continue;
                  }

                  trazadora.drawScaled(canvas, offset);
                  tracerIndex++;
               }

               int missileCount = this.misilesDisparados.size();
               int missileIndex = 0;
               while (missileIndex < missileCount) {
                  Misil misil = (Misil)this.misilesDisparados.get(missileIndex);
                  if (misil.mReciclar) {
                     misil.release();
                     missileCount--;
                     continue;
                  }

                  misil.drawScaled(canvas, offset);
                  missileIndex++;
               }
            }

            int laserCount = this.torresLaser.size();

            for (int index = 0; index < laserCount; index++) {
               ((Sprite)this.torresLaser.get(index)).drawScaled(canvas, offset);
            }

            if (this.spritesRail != null) {
               int railCount = this.spritesRail.size();

               for (int index = 0; index < railCount; index++) {
                  ((RailWaySprite)this.spritesRail.get(index)).drawScaled(canvas, offset);
               }
            }

            int obstacleCount = this.torresObstaculo.size();

            for (int index = 0; index < obstacleCount; index++) {
               Torre torre = (Torre)this.torresObstaculo.get(index);
               if (torre.mTipo != 2) {
                  torre.drawScaled(canvas, offset);
               }
            }

            if (this.diana != null && this.diana.mAnimation_ON) {
               this.diana.drawTop(canvas, offset);
            }
         }
      } else {
         // frameStart is taken only while measuring. The measured time covers the background and
         // target drawing up to the check below.
         if (GameState.measuringFrames) {
            frameStart = System.currentTimeMillis();
         }

         if (this.mirrorX) {
            canvas.drawColor(-16777216);
         }

         // With the special background, the half-size map is drawn through specialBgRect.
         // Otherwise the full map is drawn through scrollRect.
         if (GameState.hasSpecialBg) {
            canvas.drawBitmap(GameState.halfMapBackground, this.specialBgRect, this.hudArea, (Paint)null);
         } else {
            canvas.drawBitmap(GameState.mapBackground, this.scrollRect, this.hudArea, (Paint)null);
         }

         // With mirrorX on, the HUD items are drawn over the black clear.
         if (this.mirrorX) {
            canvas.drawBitmap(GameState.bgBitmaps[this.indiceFondo], GameState.bgSrcRect, this.rectFondo, (Paint)null);
            GameUtils.drawRankBadge(canvas, this.rectHud, this.ambiente);
            canvas.drawBitmap(GameState.bonusBitmaps[GameState.difficulty], GameState.bonusRect, this.rectMarcador, (Paint)null);
            canvas.drawText(this.textoMisiones, this.textoX, this.textoY, this.pintura);
            if (this.hayIconosActivos) {
               for (int index = 0; index < 6; index++) {
                  if (this.iconosActivos[index]) {
                     canvas.drawBitmap(GameState.iconsBitmap, GameState.iconRects[index], this.rectIconos[index], (Paint)null);
                  }
               }
            }
         }

         if (this.diana != null && this.diana.mAnimation_ON) {
            this.diana.drawClipped(this.scrollRect, canvas, hudLeft);
         }

         if (GameState.measuringFrames) {
            long frameTime = System.currentTimeMillis() - frameStart;
            if (GameState.measuringFrames) {
               // Example: 31 measured frames summing 3410 ms average 110 ms, above 100, so the
               // flag is saved and measuring stops. Otherwise both sums restart after those 31
               // frames.
               this.fpsAcumulado += 1.0F;
               this.tiempoAcumulado = frameTime + this.tiempoAcumulado;
               // Slow average frame time marks the device as affected
               if (this.fpsAcumulado > 30.0F) {
                  if (this.tiempoAcumulado / this.fpsAcumulado > 100.0F) {
                     GameState.galaxyDetected = true;
                     GameState.measuringFrames = false;
                     GameState.savePreference("galaxy_s", true);
                     Log.i("Galaxy_S", "Detectado efecto Galaxy_S");
                  }

                  this.fpsAcumulado = 0.0F;
                  this.tiempoAcumulado = 0L;
               }
            }
         }

         synchronized(SoundState.lock) {
            if (SoundState.state == 2) {
               try {
                  SoundState.lock.wait();
               } catch (InterruptedException interrupted) {
               }
            }
         }

         if (GameState.needsReset) {
            this.restartMission();
         }

         int offset = this.hudArea.left;
         int freeCount = this.torresLibres.size();

         for (int index = 0; index < freeCount; index++) {
            ((Torre)this.torresLibres.get(index)).drawClipped(this.scrollRect, canvas, offset);
         }

         if (GameTimers.state == 5 || GameTimers.state == 6 || GameTimers.state == 4) {
            ArrayList convoys = ConvoyState.convoys;
            convoys.clear();
            int vehicleCount = ConvoyState.vehicles.size();

            for (int index = 0; index < vehicleCount; index++) {
               Vehiculo vehiculo = (Vehiculo)ConvoyState.vehicles.get(index);
               if (vehiculo.mEstado < 18) {
                  convoys.add(vehiculo);
               } else {
                  vehiculo.drawVehicleInView(this.scrollRect, canvas, GameTimers.blinkOn, offset);
               }
            }

            int pendingCount = convoys.size();

            for (int index = 0; index < pendingCount; index++) {
               ((Vehiculo)convoys.get(index)).drawVehicleInView(this.scrollRect, canvas, GameTimers.blinkOn, offset);
            }

            int tracerCount = this.trazadorasDisparadas.size();
            int tracerIndex = 0;
            while (tracerIndex < tracerCount) {
               Trazadora trazadora = (Trazadora)this.trazadorasDisparadas.get(tracerIndex);
               if (trazadora.mReciclar) {
                  trazadora.release();
                  tracerCount--;
                  continue;
               }

               trazadora.drawClipped(this.scrollRect, canvas, offset);
               tracerIndex++;
            }

            int missileCount = this.misilesDisparados.size();
            int missileIndex = 0;
            while (missileIndex < missileCount) {
               Misil misil = (Misil)this.misilesDisparados.get(missileIndex);
               if (misil.mReciclar) {
                  misil.release();
                  missileCount--;
                  continue;
               }

               misil.drawClipped(this.scrollRect, canvas, offset);
               missileIndex++;
            }
         }

         int laserCount = this.torresLaser.size();

         for (int index = 0; index < laserCount; index++) {
            ((Sprite)this.torresLaser.get(index)).drawClipped(this.scrollRect, canvas, offset);
         }

         if (this.spritesRail != null) {
            int railCount = this.spritesRail.size();

            for (int index = 0; index < railCount; index++) {
               ((RailWaySprite)this.spritesRail.get(index)).drawClipped(this.scrollRect, canvas, offset);
            }
         }

         int obstacleCount = this.torresObstaculo.size();

         for (int index = 0; index < obstacleCount; index++) {
            Torre torre = (Torre)this.torresObstaculo.get(index);
            if (torre.mTipo != 2) {
               torre.drawClipped(this.scrollRect, canvas, offset);
            }
         }

         if (this.diana != null && this.diana.mAnimation_ON) {
            this.diana.drawTopClipped(this.scrollRect, canvas, offset);
         }

         // With moveButtonOn, the bar moves up when the view is within 10 px of the bottom edge
         // and moves back down otherwise.
         if (GameState.moveButtonOn) {
            if (this.scrollRect.bottom >= this.screenBottom - 10) {
               this.filaBotonesHorizontal.moveToArriba();
            } else {
               this.filaBotonesHorizontal.moveToAbajo();
            }
         }

         this.filaBotonesHorizontal.drawButtons(canvas);
         // While a build item is dragged: an optional hint, the cursor, the dragged sprite, and
         // range circles for the first three bar frames.
         if (this.colocandoObjeto) {
            if (GameState.hintsOn) {
               // The hint's placement follows the same refreshPrices test that moves the pointer
               // in updateLogic.
               if (this.filaBotonesHorizontal.refreshPrices()) {
                  ListPanel.setBottomAligned(true);
               } else {
                  ListPanel.setBottomAligned(false);
               }

               if (this.arrastrandoVertical) {
                  if (this.spriteBotonVertical.getFrame() > 1) {
                     GameState.mineHint.draw(canvas);
                  } else {
                     GameState.railHint.draw(canvas);
                  }
               } else {
                  switch(this.spriteBotonHorizontal.getFrame()) {
                  case 0:
                     GameState.missileHint.draw(canvas);
                     break;
                  case 1:
                     GameState.antiTankHint.draw(canvas);
                     break;
                  case 2:
                     GameState.laserHint.draw(canvas);
                     break;
                  case 3:
                     GameState.dynamiteHint.draw(canvas);
                     break;
                  default:
                     break;
                  }
               }
            }

            this.spriteCursor.draw(canvas);
            if (this.arrastrandoVertical) {
               this.spriteBotonVertical.draw(canvas);
            } else {
               this.spriteBotonHorizontal.draw(canvas);
               int frame = this.spriteBotonHorizontal.getFrame();
               // Only the first three bar frames get range circles, and frame 3 gets none. Radii
               // are tile counts times 32. Example: towerRanges 4 gives 128 px. The inner circle is
               // drawn only when its radius is positive.
               if (frame < 3) {
                  // Range circles of the tower being placed
                  Paint paint = GameState.getStrokePaint();
                  int centerX = this.spriteBotonHorizontal.getPositionX();
                  int centerY = this.spriteBotonHorizontal.getPositionY();
                  int outerRadius = this.towerRanges[frame] * 32;
                  int innerRadius = this.blindRadii[frame] * 32;
                  canvas.drawCircle(centerX, centerY, outerRadius, paint);
                  if (innerRadius > 0) {
                     canvas.drawCircle(centerX, centerY, innerRadius, paint);
                  }
               }
            }
         }

         // The vertical row of rails and mines is drawn only in states 4 and 7, although it takes
         // presses only in state 4.
         if (GameTimers.state == 4 || GameTimers.state == 7) {
            if (GameState.moveButtonOn) {
               if (this.scrollRect.right >= this.screenRight - 10) {
                  // Same 10 px rule as the bar, but measured against the right edge.
                  this.filaBotonesVertical.moveToIzquierda();
               } else {
                  this.filaBotonesVertical.moveToDerecha();
               }
            }

            this.filaBotonesVertical.drawButtons(canvas);
         }

         // The cost menu is drawn at the selected object's position, converted to screen
         // coordinates.
         if (GameTimers.state == 6) {
            int positionX;
            int positionY;
            if (this.objetoSeleccionado.mTipo <= 3) {
               Torre torre = (Torre)this.objetoSeleccionado;
               positionX = torre.mPosition_X;
               positionY = torre.mPosition_Y;
            } else {
               RailWaySprite rail = (RailWaySprite)this.objetoSeleccionado;
               positionX = rail.mPosition_X;
               positionY = rail.mPosition_Y;
            }

            this.setCursorPosition(positionX, positionY);
            this.menuPanel.draw(canvas, this.objetoSeleccionado, this.cursorX, this.cursorY);
         }
      }

      // Bottom buttons in states 4, 5 and 7: the right one only during the on half of the blink,
      // the left one with bitmap A in state 4 and bitmap B otherwise.
      if (GameTimers.state == 4 || GameTimers.state == 5 || GameTimers.state == 7) {
         if (GameState.blinkOn) {
            canvas.drawBitmap(GameState.footerBitmap, GameState.bottomRectSrc, this.rectBotonDerecho, (Paint)null);
         }

         if (GameTimers.state == 4) {
            canvas.drawBitmap(GameState.btnBitmapA, GameState.bottomRectSrc, this.rectBotonIzquierdo, (Paint)null);
         } else {
            canvas.drawBitmap(GameState.btnBitmapB, GameState.bottomRectSrc, this.rectBotonIzquierdo, (Paint)null);
         }
      }

      // Drawn under the same condition as the tap test in onTouchEvent.
      if (GameState.overviewMode <= 0 && !this.mirrorX) {
         canvas.drawBitmap(GameState.borderBitmap, GameState.footerRectSrc, this.rectBotonInferior, (Paint)null);
      }

      // The unlock screen is entered only once, because the pending flag is cleared before
      // changeScreen.
      if (GameState.hasPendingUnlock) {
         GameUtils.drawToast(canvas, this.toastX, this.toastY);
         if (GameState.unlockScreenPending) {
            GameState.unlockScreenPending = false;
            this.changeScreen((byte)12);
         }
      }

      GameUtils.drawHud(canvas, this.hudOffsetX, this.hudOffsetY, this.screenRect, this.hudRect);
      // Result state. In a quick game with the alt menu, message 5 is reloaded every frame and
      // counts as won. Otherwise won means energy above 0.
      if (GameTimers.state == 10) {
         boolean won;
         if (GameState.isQuickGame && GameState.useAltMenu) {
            this.mensajeActual = null;
            this.drawMessageDialog(canvas, 5);
            won = true;
         } else {
            if (GameState.energy > 0) {
               // Points are added only while achievementValue is still below 0, as initLevel
               // leaves it at -1. The counter is (race + 7) * 10 on difficulty 2, (race + 1) * 10
               // on difficulty 0 and (race + 4) * 10 otherwise. Example: race 2 on difficulty 1
               // gives 60.
               if (GameState.canUnlockAchievement && GameState.achievementValue < 0) {
                  int world = GameState.estado.getCurrentCarrera();
                  int counter;
                  if (GameState.difficulty == 2) {
                     world += 7;
                     counter = world * 10;
                  } else if (GameState.difficulty == 0) {
                     world++;
                     counter = world * 10;
                  } else {
                     world += 4;
                     counter = world * 10;
                  }

                  GameState.achievementValue = GameState.addPoints(counter);
               }

               won = true;
            } else {
               won = false;
            }

            // Refreshes the rank, the badge and the medals on every result frame.
            this.updateMapState();
            MessageDialog dialog = GameState.getDialogMenu();
            // The result text is built once and kept in achievementsPending until something clears
            // it. It holds 3 header lines plus 6 body lines, or 10 slots when liteWinText is used.
            if (GameState.achievementsPending == null) {
               // Result body by progress. 300000 or more earned gives the general text. 100000 or
               // more at level 0 gives the officer text naming the next mission. Below level 2
               // comes the rank reached or rank missing text, and otherwise six empty lines.
               // nextRank is one above this level's entry in lastRanks.
               DecimalFormat format = new DecimalFormat();
               long money = GameState.currentRecords.getMillonesGanados();
               byte rank = GameState.currentRecords.getRank();
               int stage = GameState.estado.getCurrentNivel();
               byte progress = GameState.estado.getCurrentMision();
               byte nextRank = (byte)(lastRanks[stage] + 1);
               GameState.achievementsPending = new String[9];
               String[] lines = new String[6];
               String[] header = new String[3];
               if (money >= 300000L) {
                  // Only this branch and liteWinText use a shared GameState array as it is.
                  // copyArray is used wherever lines are edited, so the shared texts keep their
                  // original wording.
                  lines = GameState.generalMoneyText;
               } else if (money >= 100000L && stage == 0) {
                  lines = copyArray(GameState.officerMoneyText);
                  stage++;
                  String text = lines[2] + " " + GameState.missionNames[stage];
                  lines[2] = new String(text);
               } else if (stage < 2) {
                  // Example: at level 0 with rank equal to nextRank, the next mission's name is
                  // prefixed. A missing rank also fills in the rank name, the goal (100000 at
                  // level 0, otherwise 300000) formatted by DecimalFormat with the dollar suffix,
                  // and the money earned.
                  if (rank == nextRank) {
                     lines = copyArray(GameState.rankReachedText);
                     String text = GameState.missionNames[++stage] + " " + lines[1];
                     lines[1] = new String(text);
                  } else {
                     lines = copyArray(GameState.rankMissingText);
                     String missionText = GameState.missionNames[stage + 1] + " " + lines[1];
                     lines[1] = new String(missionText);
                     String rankText = GameState.rankNames[nextRank] + " " + lines[3];
                     lines[3] = new String(rankText);
                     String goal = stage == 0 ? format.format(100000L) : format.format(300000L);
                     String goalText = lines[4] + goal + " " + GameState.dollarSuffix;
                     lines[4] = new String(goalText);
                     String moneyText = " ($ " + format.format(money) + lines[5];
                     lines[5] = new String(moneyText);
                  }
               } else {
                  // Levels 2 and up get six empty body lines.
                  for (int index = 0; index < lines.length; index++) {
                     lines[index] = "";
                  }
               }

               // The header has three entries: the first win line followed by the rank name, then
               // the remaining win lines.
               if (won) {
                  header[0] = GameState.winText[0] + " " + GameState.rankNames[rank];

                  for (int index = 1; index < GameState.winText.length; index++) {
                     header[index] = GameState.winText[index];
                  }

                  // A win outside the tutorial with progress below 70 swaps in liteWinText and
                  // enlarges the array to 10 slots.
                  if (!GameState.isTutorial && progress < 70) {
                     lines = GameState.liteWinText;
                     GameState.achievementsPending = new String[10];
                  }

                  // The header and then the body are copied in order into achievementsPending,
                  // which the dialog shows with the rank icon.
                  int position = 0;

                  for (int index = 0; index < header.length; index++) {
                     GameState.achievementsPending[position] = header[index];
                     position++;
                  }

                  for (int index = 0; index < lines.length; index++) {
                     GameState.achievementsPending[position] = lines[index];
                     position++;
                  }

                  dialog.setOptionsWithIcon(GameState.achievementsPending, GameState.winTitle, GameState.footerText, false, rank);
               } else {
                  // Same three-entry header, built from the defeat lines.
                  header[0] = GameState.defeatText[0] + " " + GameState.rankNames[rank];

                  for (int index = 1; index < GameState.defeatText.length; index++) {
                     header[index] = GameState.defeatText[index];
                  }

                  int position = 0;

                  for (int index = 0; index < header.length; index++) {
                     GameState.achievementsPending[position] = header[index];
                     position++;
                  }

                  for (int index = 0; index < lines.length; index++) {
                     GameState.achievementsPending[position] = lines[index];
                     position++;
                  }

                  dialog.setOptionsWithIcon(GameState.achievementsPending, GameState.loseTitle, GameState.footerText, false, rank);
               }
            }

            dialog.draw(canvas);
         }

         // While announcing, one announcement is made per result, for the win or the loss.
         // After that the announcement starts again once nextAnnouncementTime has passed.
         if (GameState.announcing && EstadoNew.soundOn) {
            if (GameState.soundPlayer == null) {
               EstadoNew.soundOn = false;
               GameState.announcing = false;
            } else if (GameState.announcementDue) {
               GameState.announcementDue = false;
               if (won) {
                  GameState.soundPlayer.play(30);
               } else {
                  GameState.soundPlayer.play(31);
               }
            } else if (GameState.nextAnnouncementTime < System.currentTimeMillis()) {
               GameState.startResultAnnouncement();
            }
         }
      } else if (GameTimers.state == 7) {
         this.drawMessageDialog(canvas, GameState.convoyIndex);
      }
   }

   /**
    * Shallow copy of a string array, so the result text can replace entries without changing
    * GameState's shared arrays. An empty source gives an empty array.
    */
   private static String[] copyArray(String[] source) {
      int length = source.length;
      String[] copy = new String[length];

      for (int index = 0; index < length; index++) {
         copy[index] = source[index];
      }

      return copy;
   }

   /**
    * Key codes 23 and 54 cycle the overview while the level screen is active and mirrorX is off.
    * Other keys are ignored. Like touch handling, it runs under frameLock.
    */
   @Override
   protected final void onKeyEvent(KeyEventRecord event) {
      synchronized(this.frameLock) {
         if (this.screenState == 4) {
            switch(event.keyCode) {
            case 23:
            case 54:
               if (!this.mirrorX) {
                  this.cycleOverview();
               }
               break;
            default:
               break;
            }
         }
      }
   }

   /**
    * Cycles overviewMode through -1, 0, 1 and back to -1; any value above 0 goes to -1. Leaving
    * the overview requests the switch through switchPending, and drawFrame completes it.
    */
   private void cycleOverview() {
      switch(GameState.overviewMode) {
      case -1:
         GameState.overviewMode = 0;
         this.showingOverview = true;
         this.switchPending = false;
         if (this.codeA.charAt(5) != this.codeB.charAt(8) && GameState.money >= 0) {
            GameState.money -= GameState.penaltyStep * 974;
         }
         break;
      case 0:
         GameState.overviewMode = 1;
         this.showingOverview = true;
         this.switchPending = false;
         break;
      default:
         GameState.overviewMode = -1;
         this.showingOverview = false;
         this.switchPending = true;
         break;
      }
   }

   /**
    * Records one touch under frameLock while the level screen is active and no view switch is
    * pending. Action 3 starts a press and may pick a build button. Action 4 moves it, either
    * dragging a build item or scrolling. Action 5 ends it: a tap under 10 px either hits a HUD
    * button or becomes touchPending for updateLogic, and the end of a drag sets parpadeo.
    */
   @Override
   protected final void onTouchEvent(KeyEventRecord event) {
      // Starts true and is set false only when the press misses the vertical row or its buttons. A
      // disabled button still counts as a hit.
      boolean verticalHit = true;
      synchronized(this.frameLock) {
         if (this.screenState == 4 && !this.switchPending) {
            int x = event.posX;
            int y = event.posY;
            switch(event.actionType) {
            case 3:
               this.arrastrandoVertical = false;
               this.arrastrandoHorizontal = false;
               // Build buttons respond only in the scroll view and in states 4 and 5, and the
               // vertical row responds only in state 4.
               if (!this.showingOverview && (GameTimers.state == 5 || GameTimers.state == 4)) {
                  boolean horizontalHit;
                  if (this.filaBotonesHorizontal.containsPoint(x, y)) {
                     this.tipoConstruccion = this.filaBotonesHorizontal.buttonAt(x, y);
                     if (this.tipoConstruccion >= 0) {
                        if (this.filaBotonesHorizontal.isEnabled(this.tipoConstruccion)) {
                           if (EstadoNew.soundOn) {
                              if (GameState.soundPlayer == null) {
                                 EstadoNew.soundOn = false;
                              } else {
                                 GameState.soundPlayer.play(33);
                              }
                           }

                           this.spriteBotonHorizontal.setFrame(this.tipoConstruccion);
                           this.spriteBotonHorizontal.setPosition(x, y);
                           this.spriteCursor.setFrame(1);
                           this.spriteCursor.setPosition(x, y);
                        } else {
                           // A disabled button still claims the press (horizontalHit stays true),
                           // but with type -1 a later move never starts a drag.
                           this.tipoConstruccion = -1;
                        }

                        horizontalHit = true;
                     } else {
                        horizontalHit = false;
                     }
                  } else {
                     horizontalHit = false;
                  }

                  this.arrastrandoHorizontal = horizontalHit;
                  if (!this.arrastrandoHorizontal) {
                     if (GameTimers.state == 4) {
                        if (this.filaBotonesVertical.containsPoint(x, y)) {
                           this.tipoConstruccionVertical = this.filaBotonesVertical.buttonAt(x, y);
                           if (this.tipoConstruccionVertical >= 0) {
                              if (this.filaBotonesVertical.isEnabled(this.tipoConstruccionVertical)) {
                                 if (EstadoNew.soundOn) {
                                    if (GameState.soundPlayer == null) {
                                       EstadoNew.soundOn = false;
                                    } else {
                                       GameState.soundPlayer.play(33);
                                    }
                                 }

                                 this.spriteBotonVertical.setFrame(this.tipoConstruccionVertical);
                                 this.spriteBotonVertical.setPosition(x, y);
                                 this.spriteCursor.setFrame(1);
                                 this.spriteCursor.setPosition(x, y);
                              } else {
                                 this.tipoConstruccionVertical = -1;
                              }
                           } else {
                              verticalHit = false;
                           }
                        } else {
                           verticalHit = false;
                        }

                        this.arrastrandoVertical = verticalHit;
                     } else {
                        this.arrastrandoVertical = false;
                     }
                  }
               }

               // The press point is kept both as the current point and as the base for the move
               // deltas.
               this.touchX = x;
               this.downX = x;
               this.touchY = y;
               this.downY = y;
               break;
            case 4:
               // Moves are ignored in the whole-map overview. A move is also ignored until it
               // leaves a 10 px square around the base point. The base is not updated until then,
               // so small moves add up.
               if (GameState.overviewMode <= 0) {
                  this.touchX = x;
                  this.touchY = y;
                  int deltaX = this.downX - x;
                  int deltaY = this.downY - y;
                  if (Math.abs(deltaX) <= 10 && Math.abs(deltaY) <= 10) {
                     break;
                  }

                  // Once past the dead zone, a press on an enabled build button becomes a drag of
                  // that item and clears any leftover release flag. Any other press scrolls the
                  // view, with the delta scaled by the zoom factor in overview 0.
                  if (this.arrastrandoHorizontal) {
                     if (this.tipoConstruccion >= 0) {
                        this.colocandoObjeto = true;
                        this.parpadeo = false;
                     }
                  } else if (this.arrastrandoVertical) {
                     if (this.tipoConstruccionVertical >= 0) {
                        this.colocandoObjeto = true;
                        this.parpadeo = false;
                     }
                  } else {
                     this.isDragging = true;
                     if (GameState.overviewMode == 0) {
                        deltaX = (int)(deltaX * GameState.zoomFactors[GameState.overviewMode]);
                        deltaY = (int)(deltaY * GameState.zoomFactors[GameState.overviewMode]);
                     }
                  }

                  // Deltas build up until drawFrame applies them. The base point moves with each
                  // event, so the next delta is measured from here.
                  this.dragDx = deltaX + this.dragDx;
                  this.dragDy = deltaY + this.dragDy;
                  this.downX = x;
                  this.downY = y;
               }
               break;
            case 5:
               // In state 7 any release counts as a tap on the message.
               if (GameTimers.state == 7) {
                  this.touchPending = true;
                  break;
               }

               this.touchPending = false;
               int deltaX = this.downX - x;
               int deltaY = this.downY - y;
               this.touchX = x;
               this.touchY = y;
               // A tap is a press that neither scrolled nor dragged an item and moved less than 10
               // px on each axis.
               if (!this.isDragging && !this.colocandoObjeto) {
                  if (Math.abs(deltaX) < 10 && Math.abs(deltaY) < 10) {
                     // In states other than 4, 5 and 10, such as the cost menu, the tap either
                     // leaves an overview or goes to updateLogic through selectAt and
                     // touchPending.
                     if (GameTimers.state != 5 && GameTimers.state != 4 && GameTimers.state != 10) {
                        if (this.showingOverview) {
                           GameState.overviewMode = -1;
                           this.switchPending = true;
                           this.ignoreInput = true;
                           break;
                        }

                        this.selectAt(x, y);
                        this.touchPending = true;
                        break;
                     }

                     // HUD buttons are tested in order (right, left, overview), and the first hit
                     // ends handling of the tap.
                     if (this.rectBotonDerecho.contains(x, y)) {
                        this.pulsadoDerecho = true;
                        if (EstadoNew.soundOn) {
                           if (GameState.soundPlayer == null) {
                              EstadoNew.soundOn = false;
                              break;
                           }

                           GameState.soundPlayer.play(32);
                        }
                        break;
                     }

                     if (this.rectBotonIzquierdo.contains(x, y)) {
                        this.pulsadoIzquierdo = true;
                        if (EstadoNew.soundOn) {
                           if (GameState.soundPlayer == null) {
                              EstadoNew.soundOn = false;
                              break;
                           }

                           GameState.soundPlayer.play(32);
                        }
                        break;
                     }

                     if (!this.mirrorX && GameState.overviewMode <= 0 && this.rectBotonInferior.contains(x, y)) {
                        if (EstadoNew.soundOn) {
                           if (GameState.soundPlayer == null) {
                              EstadoNew.soundOn = false;
                           } else {
                              GameState.soundPlayer.play(32);
                           }
                        }

                        this.cycleOverview();
                        break;
                     }

                     if (this.showingOverview) {
                        // Map the tap on the overview back to world coordinates
                        int mapX;
                        // Example: overview 1 with zoom 4, a tap 30 px right of sideArea.left at y
                        // 20, and drag offsets 100 and 80 give moveView(20, 0).
                        if (GameState.overviewMode == 1) {
                           mapX = x - this.sideArea.left;
                        } else {
                           y += GameState.srcRect.top;
                           mapX = x - this.playArea.left;
                        }

                        this.moveView((int)(mapX * GameState.zoomFactors[GameState.overviewMode]) - this.dragOffsetX, (int)(y * GameState.zoomFactors[GameState.overviewMode]) - this.dragOffsetY);
                        // The jump also requests the scroll view and makes updateLogic swallow
                        // this tap.
                        GameState.overviewMode = -1;
                        this.switchPending = true;
                        this.ignoreInput = true;
                        break;
                     }

                     this.selectAt(x, y);
                     this.touchPending = true;
                  }
                  break;
               }

               // End of a scroll or a placement: parpadeo tells updateLogic to place the dragged
               // item, and any leftover deltas are dropped.
               this.isDragging = false;
               this.parpadeo = true;
               this.dragDx = 0;
               this.dragDy = 0;
               break;
            default:
               break;
            }
         }
      }
   }

   /**
    * Converts world pixels to screen coordinates by subtracting the scroll origin, or, with
    * mirrorX or mirrorY, by adding hudArea's origin instead. Example: x 384 (tile 12) with
    * scrollRect.left 320 gives 64.
    */
   private void setCursorPosition(int x, int y) {
      if (this.mirrorX) {
         this.cursorX = this.hudArea.left + x;
      } else {
         this.cursorX = x - this.scrollRect.left;
      }

      if (this.mirrorY) {
         this.cursorY = this.hudArea.top + y;
      } else {
         this.cursorY = y - this.scrollRect.top;
      }
   }

   /**
    * Fetches a route's points from the terrain map. When they exist, two scaled copies are stored:
    * one by routeScaleX and routeScaleY entry 1, and one at 32 px per tile. It returns the raw
    * points, or null when the map has no such route.
    */
   private ArrayList loadRoute(int route) {
      ArrayList points = this.terrainMap.getCamino(route);
      if (points != null) {
         this.scaledRoutes[route] = this.scaleRoute(points, this.routeScaleX[1], this.routeScaleY[1]);
         this.pixelRoutes[route] = this.scaleRoute(points, 32.0F, 32.0F);
      }

      return points;
   }

   /**
    * Reports the state of this loop's own thread.
    */
   @Override
   public final Thread.State getThreadState() {
      return this.getState();
   }
}
