/*
 * Models one vehicle sprite that follows point paths, takes damage, runs gadget effects (speed,
 * stealth, repair, extra life), animates and draws itself at three scales. Setup runs through
 * setPath, joinConvoy, initType, setGadgets and setAnimationFrames. Each tick, update moves the
 * vehicle and steers it, and updateTimers advances gadget timers and animation frames. applyDamage
 * may switch it to the exploding state, and release returns it to its pool. The integer mEstado
 * drives all of this: 47 after reset, 9 while waiting for a path change, 7 at the goal, 17 or 18
 * while exploding, and 31 after leaving the map. Global game data is read and written through
 * GameState.
 */
package com.aldato.android.armored_lib.sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.aldato.android.armored_lib.convoy.Convoy;
import com.aldato.android.armored_lib.gestion.EstadoNew;
import com.aldato.android.armored_lib.pool.PoolVehiculos;
import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.ConvoyState;
import com.aldato.android.armored_lib.recursos.GameState;
import com.aldato.android.armored_lib.recursos.Punto;
import com.aldato.android.armored_lib.terreno.Celda;

import java.util.ArrayList;

public class Vehiculo extends SpriteMovil {

   private static final long serialVersionUID = 1L;

   /**
    * Money paid to GameState.money when this vehicle is destroyed, taken from moneyByType in
    * initType.
    */
   private int mDineroPorDestruido;
   /**
    * Position within mAnimationArrays, or within the explosion frames while exploding; set to -1
    * on destruction so the next increment lands on 0.
    */
   private int mIndiceAnimacion;
   /**
    * Full health-bar length in unscaled pixels; mBarraLimiteNaranja and mBarraLimiteRojo are two
    * thirds and one third of it and pick the bar colour.
    */
   protected int mLonBarraEstadoInicial;
   private int mBarraLimiteNaranja;
   protected int mBarraLimiteRojo;

   private int mConvoy_ID;
   public int mMiIndiceEnConvoy;
   public boolean esLider;
   public boolean mSoyLibre;
   public boolean mFoco_ON;
   /**
    * Armed by prepareStateChange; when advanceAlongPath runs past the last point, this makes it
    * jump to mCamino_SiguienteIndice instead of stopping.
    */
   private boolean mCambiarAPrimero;
   public boolean mCambiarYa;

   /**
    * Both flags use the same values: -1 gadget absent, 0 armed by setGadgets, 1 triggered by
    * applyDamage below half strength; at 2 updateTimers runs a 6000 ms countdown that ends at 3.
    */
   public short mSpeedFlag;
   public short mStealthFlag;
   public float mSpeedOriginal;
   /**
    * One timer shared by the speed and stealth countdowns, so only one of them is counted at a
    * time.
    */
   public long mSpeedStealthTimer;
   public boolean mSpeed_ON;
   private long mReparaTimer;

   /**
    * Frame indices of the living animation; only the first mAnimationVivoNum entries are cycled.
    */
   private short[] mAnimationArrays;
   private int mAnimationVivoNum;

   public byte mEstado_Siguiente;
   public byte mEstadoAnterior;

   public int mCaminoIndice;
   public int mCamino_SiguienteIndice;
   public int mIndiceDestino;

   /**
    * Frame drawn in place of the current frame while mStealth_ON is set.
    */
   protected transient Rect stealthRect;

   /**
    * Gadget slots as used here: 0 speed, 1 stealth, 2 repair, 4 extra life, which also swaps the
    * drawing to gadget frame 4. mGadget holds the highest enabled slot or -1 and is drawn as an
    * overlay in drawVehicleInView.
    */
   public boolean[] mGadgets;
   public boolean mGadgets_ON;
   public byte mGadget;

   /**
    * Transient, so it is not serialized; setPool must be called before release on a vehicle built
    * without a pool.
    */
   private transient PoolVehiculos pool;

   public Vehiculo() {
      initDefaults();
   }

   public Vehiculo(PoolVehiculos _pool) {
      pool = _pool;
      initDefaults();
   }

   public final void setPool(PoolVehiculos _pool) {
      pool = _pool;
   }

   /**
    * Shared by the constructors and release, so a reused vehicle restarts at state 47 with
    * strength 100 and no speed or stealth gadget.
    */
   private void initDefaults() {
      mEstado = 47;
      mFuerza = 100;
      mSpeedFlag = -1;
      mStealthFlag = -1;
   }

   public void facesEast() {
   }

   /**
    * Hides the vehicle until something later makes it visible; caminoIndice becomes the current path
    * index after the base path is set.
    */
   public final void setPath(Punto[] path, int caminoIndice) {
      setPath(path);
      mCaminoIndice = caminoIndice;
      beginPath();
      setVisible(false);
   }

   /**
    * Clearing mSoyLibre marks the vehicle as a convoy member; mConvoy_ID is later used by
    * applyDamage to find the convoy.
    */
   public final void joinConvoy(int convoyID, int miIndice) {
      mConvoy_ID = convoyID;
      mMiIndiceEnConvoy = miIndice;
      mSoyLibre = false;
   }

   /**
    * Steers toward points of camino, using mIndiceDestino as the cursor. The first call
    * (mCamino_PuestoHeading false) restarts at point 0. Each later call advances the cursor once
    * the current point is reached. Past the last point, an armed path change jumps to the pixel
    * path at mCamino_SiguienteIndice and returns true; otherwise the vehicle stops and the call
    * returns false. Example: with 3 points and point 2 reached, the cursor becomes 3, which is not
    * below 3, so the end branch runs.
    */
   public final boolean advanceAlongPath(ArrayList<Punto> camino) {
      Punto p;
      short mX, mY;
      boolean cambiarYa = false;
      if (!mCamino_PuestoHeading) {
         mIndiceDestino = 0;
         p = camino.get((int) mIndiceDestino);
         mX = p.mX;
         mY = p.mY;
         if (reachedPoint(mX, mY))
            mCamino_Final = true;
         else
            mAnguloDestino = AngleMath.headingTo(mX - mPosition_X, mY - mPosition_Y);
         mCamino_PuestoHeading = true;
      } else {
         p = camino.get((int) mIndiceDestino);
         mX = p.mX;
         mY = p.mY;
         if (reachedPoint(mX, mY)) {
            mIndiceDestino++;
            if (mIndiceDestino >= camino.size()) {
               if (mCambiarAPrimero) {
                  mCambiarAPrimero = false;
                  mCambiarYa = true;
                  mCamino_IndicePuntoDestino = mCamino_SiguienteIndice;
                  mX = (short) mCamino_Pixels[mCamino_IndicePuntoDestino][0];
                  mY = (short) mCamino_Pixels[mCamino_IndicePuntoDestino][1];
                  mAnguloDestino = AngleMath.headingTo(mX - mPosition_X, mY - mPosition_Y);
                  mCamino_PuestoHeading = true;
                  return true;
               } else {
                  mCamino_Final = true;
                  // Steps back to the last valid point so later camino.get calls stay in range
                  // while the vehicle waits at the end.
                  mIndiceDestino--;
                  mSpeed = 0;
                  return false;
               }
            }
            // Moving on after a stop at a path end restores full speed.
            if (mCamino_Final) {
               mCamino_Final = false;
               if (mSpeed < mSpeedMax)
                  applyMaxSpeed();
            }
            p = camino.get((int) mIndiceDestino);
            mX = p.mX;
            mY = p.mY;
         }
         mAnguloDestino = AngleMath.headingTo(mX - mPosition_X, mY - mPosition_Y);
      }
      return cambiarYa;
   }

   /**
    * Records the next path and state, parks the vehicle in state 9 and arms the jump that
    * advanceAlongPath performs at the end of its current list.
    */
   public final void prepareStateChange(int camSig, byte estSig) {
      mCamino_SiguienteIndice = camSig;
      mEstado_Siguiente = estSig;
      // esperando el cambio de camino
      mEstado = 9;
      mCambiarAPrimero = true;
      mCambiarYa = false;

   }

   /**
    * Commits the state stored by prepareStateChange and disarms the pending path switch.
    */
   public final void facesWest() {
      mEstado = mEstado_Siguiente;
      mCambiarAPrimero = false;
      mCambiarYa = false;
   }

   /**
    * Returns the current target of the pixel path as a new Punto, narrowing both coordinates to
    * short.
    */
   public final Punto facesSouth() {
      short mX = (short) mCamino_Pixels[mCamino_IndicePuntoDestino][0];
      short mY = (short) mCamino_Pixels[mCamino_IndicePuntoDestino][1];
      return new Punto(mX, mY);
   }

   /**
    * Expects mGadgets to be set by setGadgets. Below half strength, one hit arms at most one
    * gadget, speed before stealth. Because the alive branch runs in the same call, the convoy
    * boost or stealth starts on that hit. Example: strength 60 with a half mark of 50 and damage
    * 20 gives 40, so the speed flag goes 0 to 1 and convoy.boostSpeed runs immediately.
    */
   public final void applyDamage(float danno) {
      // gadget slot 4 keeps the vehicle alive once more
      if (!(mFuerza <= 0) || mGadgets[4]) {
         mFuerza -= danno;
         if (mFuerza < mFuerzaInicialMitad) {
            // CheckGadgetApply
            if (mGadgets[0] && mSpeedFlag == 0) {
               mSpeedFlag = 1;
            } else if (mGadgets[1] && mStealthFlag == 0) {
               mStealthFlag = 1;
            }
         }
         if (mFuerza <= 0) {
            if (mGadgets[4]) {
               // The extra life is used up: strength is refilled and the gadget overlay is
               // dropped.
               mGadgets[4] = false;
               mFuerza = mFuerzaOriginal;// quitar si fuera mala idea.
               mGadget = -1;
            } else {
               mEstadoAnterior = mEstado;
               // explotado
               mEstado = 17;
               mFoco_ON = false;
               mGadget = -1;
               for (short x = 0; x < mGadgets.length; x++)
                  mGadgets[x] = false;
               resetGadgets();
               // Setting the timer past the current frame duration makes the next updateTimers
               // tick switch to explosion frame 0 at once.
               mAnimationTimer = mCurrentFrameTimer + 1;
               mIndiceAnimacion = -1;
               GameState.money += mDineroPorDestruido;
               GameState.currentRecords.addMillones(mDineroPorDestruido);
               GameState.currentRecords.registrarDestruccion(mTipo);
               if (EstadoNew.soundOn) {
                  // A missing player turns sound off globally, and the method returns before any
                  // sound is attempted.
                  if (GameState.soundPlayer == null) {
                     EstadoNew.soundOn = false;
                     return;
                  }
                  // In overview mode -1 or 0, the explosion sound plays only if the vehicle
                  // overlaps the visible rectangle; mode 1 always plays it.
                  if (GameState.overviewMode == -1) {
                     if (collidesWith(GameState.scrollRect))
                        GameState.soundPlayer.play(27);
                  } else if (GameState.overviewMode == 0) {
                     if (collidesWith(GameState.dstRect))
                        GameState.soundPlayer.play(28);
                  } else if (GameState.overviewMode == 1) {
                     GameState.soundPlayer.play(29);
                  }
               }
            }
         } else {
            if (mGadgets[0] && mSpeedFlag == 1) {
               Convoy convoy = ConvoyState.convoyMap.findConvoyByIndex(mConvoy_ID);
               if (convoy != null)
                  convoy.boostSpeed();
            } else if (mGadgets[1] && mStealthFlag == 1) {
               Convoy convoy = ConvoyState.convoyMap.findConvoyByIndex(mConvoy_ID);
               if (convoy != null)
                  convoy.activateStealth();
            }
         }
      } else {
         // alguien intenta dañar un 0 de fuerza.
      }
   }

   /**
    * Restarts the living animation from the first index; vivoNum must not exceed arrayInds.length.
    */
   public final void setAnimationFrames(short[] arrayInds, int vivoNum) {
      mAnimationArrays = arrayInds;
      mAnimationVivoNum = vivoNum;
      mIndiceAnimacion = 0;
      mAnimationTimer = 0;
   }

   /**
    * Expects time in milliseconds. Repair adds 100 strength per 2000 ms, capped at
    * mFuerzaOriginal, and heals at most once per call. Example: 1900 + 150 = 2050 leaves 50 and
    * heals 100. Speed and stealth each end after more than 6000 ms. Always returns true.
    */
   public final boolean updateTimers(long iTime) {
      if (mGadgets != null) {
         if (mGadgets[2]) {
            mReparaTimer += iTime;
            if (mReparaTimer > 2000) {
               mReparaTimer -= 2000;
               mFuerza += 100;
               if (mFuerza > mFuerzaOriginal)
                  mFuerza = mFuerzaOriginal;
            }
         }

         if (mSpeedFlag == 2) {
            mSpeedStealthTimer += iTime;
            if (mSpeedStealthTimer > 6000) {
               mSpeed = mSpeedOriginal;
               mSpeedFlag = 3;
            }
         } else if (mGadgets[1] && mStealthFlag == 2) {
            mSpeedStealthTimer += iTime;
            if (mSpeedStealthTimer > 6000) {
               mStealth_ON = false;
               mGadgets[1] = false;
               mGadget = -1;
               mStealthFlag = 3;
            }
         }
      }
      // sprite logic
      if ((mIsVisible) && frameCount > 1) {
         mAnimationTimer += iTime;
         if (mAnimationTimer > mCurrentFrameTimer) {
            mAnimationTimer -= mCurrentFrameTimer;
            mIndiceAnimacion++;
            // 17 and 18: exploding states
            if (mEstado == 17 || mEstado == 18) {
               if (mIndiceAnimacion >= GameState.explosionFrames.length)
                  mIndiceAnimacion = 0;
               mCurrentFrame = mIndiceAnimacion;
               if (mCurrentFrame >= GameState.explosionFrames.length)
                  mCurrentFrame = 0;

               mCurrentFrameTimer = GameState.explosionFrameTimers[mCurrentFrame];
               currentFrameRect = GameState.explosionFrames[mCurrentFrame];
               mCurrentFrame = (int) mCurrentFrame;
            } else {
               // Wraps back to the first entry after mAnimationVivoNum frames.
               if (mIndiceAnimacion >= mAnimationVivoNum)
                  mIndiceAnimacion = 0;
               mCurrentFrame = mAnimationArrays[mIndiceAnimacion];
               updateFrame();
            }
         }
      }
      return true;
   }

   /**
    * Draws at scaleFactors[1], shifted right by translateLeft, rotated about the scaled centre;
    * save and restore keep the rotation from leaking into later drawing. drawRect is reused
    * instead of allocating a Rect per frame.
    */
   public final void drawVehicle(Canvas canvas, boolean siempreVidaParcial, int translateLeft) {
      if (mIsVisible) {
         canvas.save();
         int x = (int) (mPosition_Left * GameState.scaleFactors[1]) + translateLeft;
         int y = (int) (mPosition_Top * GameState.scaleFactors[1]);

         float centerX = x + mCenter_X_Escalada[1];
         float centerY = y + mCenter_Y_Escalada[1];
         canvas.rotate(mHeadingNow, centerX, centerY);

         final Rect mRectAux = drawRect;
         Rect cuadrito;
         int w = (int) mWidth_Escalada[1];
         int h = (int) mHeight_Escalada[1];
         mRectAux.left = x;
         mRectAux.top = y;

         if (mEstado == 17 || mEstado == 18) {
            mRectAux.right = mRectAux.left + w;
            mRectAux.bottom = mRectAux.top + h;
            canvas.drawBitmap(GameState.explosionBitmap, currentFrameRect, mRectAux, null);
         } else if (mGadgets[4]) {
            // Types 4 and 5 size the extra-life image from radarInmovilFrame, while the others use
            // gadget frame 4, but both draw gadget frame 4.
            if (mTipo == 4 || mTipo == 5) {
               mRectAux.right = (int) (mRectAux.left + GameState.radarInmovilFrame.width()
                     * GameState.scaleFactors[1]);
               mRectAux.bottom = (int) (mRectAux.top + GameState.radarInmovilFrame.height()
                     * GameState.scaleFactors[1]);
            } else {
               mRectAux.right = (int) (mRectAux.left + GameState.gadgetFrames[4].width()
                     * GameState.scaleFactors[1]);
               mRectAux.bottom = (int) (mRectAux.top + GameState.gadgetFrames[4].height()
                     * GameState.scaleFactors[1]);
            }
            canvas.drawBitmap(GameState.gadgetBitmap, GameState.gadgetFrames[4], mRectAux, null);
         } else {
            mRectAux.right = mRectAux.left + w;
            mRectAux.bottom = mRectAux.top + h;

            if (mStealth_ON) {
               canvas.drawBitmap(bitmap, stealthRect, mRectAux, null);
            } else {
               canvas.drawBitmap(bitmap, currentFrameRect, mRectAux, null);
               // para la barrita:
               cuadrito = mRectAux;
               // Bar length is the strength fraction of the full length. Example: 50 of 100 with
               // length 30 gives 15, which is above a red limit of 10, so the bar appears only
               // when forced or when health bars are globally on.
               float vidaParcial = (mFuerza / mFuerzaOriginal);
               vidaParcial *= (float) mLonBarraEstadoInicial;
               if (siempreVidaParcial || (int) vidaParcial < mBarraLimiteRojo || GameState.showHealthBars)
                  drawHealthBar(canvas, cuadrito, (int) vidaParcial, 1);
            }

         }
         canvas.restore();
      }
   }

   /**
    * Variant at scaleFactors[0] for a view rectangle: skipped unless the vehicle overlaps entero,
    * with positions offset by rect's corner after scaling. isScore forces the health bar.
    */
   public final void drawVehicleInRect(Rect rect, Canvas canvas, Rect entero, boolean isScore, int translateLeft) {
      if (collidesWith(entero) && mIsVisible) {
         canvas.save();
         int x = (int) (mPosition_Left * GameState.scaleFactors[0] - rect.left) + translateLeft;
         int y = (int) (mPosition_Top * GameState.scaleFactors[0] - rect.top);

         float centerX = x + mCenter_X_Escalada[0];
         float centerY = y + mCenter_Y_Escalada[0];
         canvas.rotate(mHeadingNow, centerX, centerY);

         final Rect mRectAux = drawRect;
         Rect cuadrito;
         int w = (int) mWidth_Escalada[0];
         int h = (int) mHeight_Escalada[0];
         mRectAux.left = x;
         mRectAux.top = y;

         if (mEstado == 17 || mEstado == 18) {
            mRectAux.right = mRectAux.left + w;
            mRectAux.bottom = mRectAux.top + h;
            canvas.drawBitmap(GameState.explosionBitmap, currentFrameRect, mRectAux, null);
         } else if (mGadgets[4]) {
            if (mTipo == 4 || mTipo == 5) {
               mRectAux.right = (int) (mRectAux.left + GameState.radarInmovilFrame.width()
                     * GameState.scaleFactors[0]);
               mRectAux.bottom = (int) (mRectAux.top + GameState.radarInmovilFrame.height()
                     * GameState.scaleFactors[0]);
            } else {
               mRectAux.right = (int) (mRectAux.left + GameState.gadgetFrames[4].width()
                     * GameState.scaleFactors[0]);
               mRectAux.bottom = (int) (mRectAux.top + GameState.gadgetFrames[4].height()
                     * GameState.scaleFactors[0]);
            }
            canvas.drawBitmap(GameState.gadgetBitmap, GameState.gadgetFrames[4], mRectAux, null);
         } else {
            mRectAux.right = mRectAux.left + w;
            mRectAux.bottom = mRectAux.top + h;

            if (mStealth_ON) {
               canvas.drawBitmap(bitmap, stealthRect, mRectAux, null);
            } else {
               canvas.drawBitmap(bitmap, currentFrameRect, mRectAux, null);
               // para la barrita:
               cuadrito = mRectAux;
               float vidaParcial = (mFuerza / mFuerzaOriginal);
               vidaParcial *= (float) mLonBarraEstadoInicial;
               if (isScore || (int) vidaParcial < mBarraLimiteRojo || GameState.showHealthBars)

                  drawHealthBar(canvas, cuadrito, (int) vidaParcial, 0);
            }

         }
         canvas.restore();
      }
   }

   /**
    * The colour is chosen from the unscaled length, and the length is scaled afterwards unless
    * mEscala is negative. The line is centred under cuadrito: with left 100, width 40 and length
    * 30, offset = 100 - (30-40)/2 = 105, so it spans 105 to 135.
    */
   protected final void drawHealthBar(Canvas canvas, Rect cuadrito, int lonBarra, int mEscala) {
      Paint paint;
      if (lonBarra > mBarraLimiteNaranja)
         paint = GameState.getGreenStrokePaint();
      else if (lonBarra > mBarraLimiteRojo)
         paint = GameState.getOrangeStrokePaint();
      else
         paint = GameState.getRedStrokePaint();
      if (mEscala >= 0)
         lonBarra *= GameState.scaleFactors[mEscala];
      int offset = cuadrito.left - (lonBarra - cuadrito.width()) / 2;
      canvas.drawLine(offset, cuadrito.bottom, offset + lonBarra, cuadrito.bottom, paint);
   }

   /**
    * Unscaled variant, positioned relative to rectView. It also overlays the image of the highest
    * active gadget. Its bar test uses <= rather than <, so a bar exactly at the red limit is
    * shown, and isEditor forces it.
    */
   public void drawVehicleInView(Rect rectView, Canvas canvas, boolean isEditor, int translateLeft) {
      if ((collidesWith(rectView)) && mIsVisible) {
         canvas.save();
         int x = (int) (mPosition_Left - rectView.left + translateLeft);
         int y = (int) (mPosition_Top - rectView.top);

         float centerX = x + mCenter_X;
         float centerY = y + mCenter_Y;
         canvas.rotate(mHeadingNow, centerX, centerY);

         final Rect mRectAux = drawRect;
         mRectAux.left = x;
         mRectAux.top = y;

         if (mEstado == 17 || mEstado == 18) {
            mRectAux.right = mRectAux.left + (int) mWidth;
            mRectAux.bottom = mRectAux.top + (int) mHeight;
            canvas.drawBitmap(GameState.explosionBitmap, currentFrameRect, mRectAux, null);
         } else if (mGadgets[4]) {
            if (mTipo == 4 || mTipo == 5) {
               mRectAux.right = mRectAux.left + GameState.radarInmovilFrame.width();
               mRectAux.bottom = mRectAux.top + GameState.radarInmovilFrame.height();
            } else {
               mRectAux.right = mRectAux.left + GameState.gadgetFrames[4].width();
               mRectAux.bottom = mRectAux.top + GameState.gadgetFrames[4].height();
            }
            canvas.drawBitmap(GameState.gadgetBitmap, GameState.gadgetFrames[4], mRectAux, null);
         } else {
            mRectAux.right = mRectAux.left + (int) mWidth;
            mRectAux.bottom = mRectAux.top + (int) mHeight;
            if (mStealth_ON) {
               canvas.drawBitmap(bitmap, stealthRect, mRectAux, null);
            } else {
               canvas.drawBitmap(bitmap, currentFrameRect, mRectAux, null);
               if (mGadget >= 0)
                  canvas.drawBitmap(GameState.gadgetBitmap, GameState.gadgetFrames[mGadget], mRectAux, null);
               // para la barrita:
               float vidaParcial = (mFuerza / mFuerzaOriginal);
               vidaParcial *= (float) mLonBarraEstadoInicial;
               if (isEditor || (int) vidaParcial <= mBarraLimiteRojo || GameState.showHealthBars)
                  drawHealthBar(canvas, mRectAux, (int) vidaParcial, -1);
            }
         }
         canvas.restore();
      }
   }

   /**
    * After the base setup, all gadgets are cleared, which also makes the current strength the new
    * mFuerzaOriginal.
    */
   @Override
   public final void initSprite(Bitmap mBitmap_, int totalFrames, Rect[] mFrameRects, long[] mFrameTimers,
            int cX, int cY, boolean maxToOnce, int originX, int originY) {
      super.initSprite(mBitmap_, totalFrames, mFrameRects, mFrameTimers, cX, cY, maxToOnce, originX, originY);
      mFoco_ON = false;
      mGadgets_ON = false;
      resetGadgets();
   }

   public final void setStealthFrame(short idx) {
      stealthRect = frames[idx];
   }

   /**
    * Copies arr and applies each enabled slot in ascending order, so mGadget ends at the highest
    * enabled slot. Order matters: slot 2 captures the strength as the repair cap before slot 4
    * raises it to 1000. Example: {false,false,true,false,true} at strength 100 gives cap 100,
    * strength 1000 and mGadget 4.
    */
   public final void setGadgets(boolean[] arr) {
      mGadgets = new boolean[arr.length];
      mGadget = -1;
      short arrLen = (short) arr.length;
      for (short x = 0; x < arrLen; x++, x = (byte) x) {
         mGadgets[x] = arr[x];
         if (arr[x]) {
            switch (x) {
               case 0:
                  mSpeedFlag = 0;
                  mSpeedStealthTimer = 0;
                  break;
               case 1:
                  mStealthFlag = 0;
                  mSpeedStealthTimer = 0;
                  mStealth_ON = false;
                  break;
               case 2:
                  mFuerzaOriginal = mFuerza;
                  mReparaTimer = 0;
                  break;
               case 4:
                  mFuerza = 1000;
                  break;
               default:
                  break;
            }
            mGadget = (byte) x;
         }
      }
   }

   /**
    * Tolerates a null mGadgets; the current strength becomes the repair cap and both speed and
    * stealth return to absent.
    */
   private void resetGadgets() {
      if (mGadgets != null)
         for (short x = 0; x < mGadgets.length; x++, x = (byte) x)
            mGadgets[x] = false;
      mFuerzaOriginal = mFuerza;
      mReparaTimer = 0;
      mSpeedFlag = -1;
      mStealthFlag = -1;
      mSpeedStealthTimer = 0;
      mStealth_ON = false;
      mSpeedStealthTimer = 0;
      mGadget = -1;
   }

   /**
    * Uses android.graphics.Rect.contains, so the left and top edges count as inside and the right
    * and bottom edges do not.
    */
   public final boolean isInside(int x, int y) {
      return collisionRect.contains(x, y);
   }

   public final byte isInsideAsByte(int x, int y) {
      return (byte) (collisionRect.contains(x, y) ? 1 : 0);
   }

   /**
    * Moves only while mEstado is below 16, so the reset state 47, the exploding states and state
    * 31 are skipped. The cell comes from 32-pixel tiles: position (100,70) maps to cell (3,2).
    * Returns false when it does not move or when it leaves the map.
    */
   public boolean update(long iTime) {
      boolean handled = false;
      if (mEstado < 16) {
         moveByHeading(mHeadingNow, iTime, mSpeed);
         Celda celdaActual;
         short mX, mY;
         // celdas de 32 pixels
         mX = (short) (mPosition_X / 32);
         mY = (short) (mPosition_Y / 32);
         celdaActual = GameState.terrainMap.getCelda(mX, mY);
         // A null cell means the vehicle has left the map: it is hidden, marked 31 and costs the
         // player energy.
         if (celdaActual == null) {
            // saliendo del mapa
            mEstado = 31;
            setVisible(false);
            GameState.loseEnergy();
         } else {
            if (celdaActual.mEs_Meta) {
               facesNorth();
               handled = true;
            } else if (mEstado == 7) {
               // do nothing
               handled = true;
            } else {
               mColisionTerreno = false;
               followPath();

               if (mHeadingNow != mAnguloDestino)
                  AngleMath.turnTowards(this, mHeadingNow, mAnguloDestino, 1, mSpeed);
               if (mSpeed < mSpeedMax)
                  accelerate(iTime);
               handled = true;
            }
         }

      }
      return handled;
   }

   /**
    * Asks the terrain map for a heading out of the given cell; a negative answer stops the
    * vehicle, and any other answer becomes the target heading.
    */
   protected final void checkTerrain(short mX, short mY) {
      // check celda de aterrizaje para colision de terreno.
      int headingPreferido = GameState.terrainMap.getRandomHeading((int) mX, (int) mY);
      if (headingPreferido < 0) {
         mSpeed = 0;
      } else {
         mAnguloDestino = headingPreferido;
      }
   }

   /**
    * Entering state 7 sets heading 0 and turns stealth on; repeated calls change nothing.
    */
   protected final void facesNorth() {
      // 7: dispersado
      if (mEstado != 7) {
         mEstado = 7;
         mHeadingNow = 0;
         mStealth_ON = true;
      }
   }

   /**
    * Bar length grows linearly with incremento. Example: base 30, increment 5 and incremento 2
    * give 40, an orange limit of 26 and a red limit of 13 by integer division.
    */
   public final void initType(int costo, byte tipo, int incremento) {
      mCoste = costo;
      mDineroPorDestruido = moneyByType[tipo];
      mTipo = tipo;
      mLonBarraEstadoInicial = barLengthByType[tipo] + barLengthIncrement[tipo] * incremento;
      mBarraLimiteNaranja = (int) mLonBarraEstadoInicial * 2 / 3;
      mBarraLimiteRojo = (int) mLonBarraEstadoInicial / 3;
   }

   /**
    * Clears drawing data, resets gadgets and restores defaults before handing the vehicle to the
    * pool last, so the pool receives a reset vehicle; pool must be non-null here.
    */
   @Override
   public final void release() {
      super.release();
      mCurrentFrame = 0;
      bitmap = null;
      frames = null;
      frameDurations = null;
      frameCount = 0;
      boundsRect.set(0, 0, 0, 0);
      collisionRect.set(0, 0, 0, 0);
      resetGadgets();
      mGadget = -1;
      mIsVisible = false;
      mFoco_ON = false;
      initDefaults();
      pool.release(this);
   }

}
