package com.aldato.android.armored_lib.sprites;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.aldato.android.armored_lib.recursos.Punto;
import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.GameState;
import com.aldato.android.armored_lib.terreno.Celda;
import com.aldato.android.armored_lib.terreno.WayPoint;

import java.util.ArrayList;

/**
 * Esta clase es para controlar los tanques del Jugador
 */

public class VehiculoManejado extends Vehiculo {

	/**
	 * Transient, so it is null after deserialization until facesEast runs again; both focus draws
	 * check for null first.
	 */
	private transient Rect focusRect; // Para rodear con un cuadrito
	// al tanque seleccionado

	@Override
	public final void facesEast() {
		// The focus outline is the sixth rectangle of frames.
		focusRect = frames[5];
	}

	/*********************** DRAW *********************************/
	/**
	 * Dibuja el vehiculo dentro de la vista
	 * 
	 * @param viewRect
	 * @param cv
	 * @param showbar
	 * @param i desplazamiento horizontal
	 */
	@Override
	public final void drawVehicleInView(Rect viewRect, Canvas cv, boolean showbar,
			int i) {

		// Nothing is drawn unless the vehicle overlaps the view and is visible.
		if (collidesWith(viewRect)) {
			if (mIsVisible) {
				// The rotation below must not leak onto other sprites, so every branch ends at the
				// matching restore.
				cv.save();
				// *** Compute view position (relative) and center (relative)
				int viewPosition_X = mPosition_Left - viewRect.left + i;
				int viewPosition_Y = mPosition_Top - viewRect.top;
				
				float center_X = viewPosition_X + mCenter_X;
				float center_Y = viewPosition_Y + mCenter_Y;
				// Rotation is about the sprite centre in view coordinates, so the bitmap turns in
				// place.
				float angleRotate = mHeadingNow;

				// Rotate graphics
				cv.rotate(angleRotate, center_X, center_Y);

				// Create position rect
				Rect position  = this.drawRect;
				position.left = viewPosition_X;
				position.top = viewPosition_Y;

				// In states 17 and 18 only the explosion sheet is drawn, with no focus, gadgets or
				// health bar.
				if (((mEstado == 17) 
						||(mEstado == 18))){
					// Si es una explosion grande
					// *** Compute and apply destination data (position rect)
					position.right = position.left + mWidth;
					position.bottom = position.top + mHeight;
					
					// Dibujar frame en curso
					cv.drawBitmap(GameState.explosionBitmap, 
															currentFrameRect,
															position, 
															null);
				} else {
					// With gadget 4 set, the vehicle is drawn only as that gadget at its own size.
					// The focus is drawn first so it sits underneath.
					if (mGadgets[4]) {
						// Dibujar Bala para el jugador
						position.right =  position.left + GameState.gadgetFrames[4].width();
						position.bottom = position.top +  GameState.gadgetFrames[4].height();
						// FOCO en bala
						if (mFoco_ON && (focusRect != null)) {
							cv.drawBitmap(bitmap, focusRect, position,
									null);
						}
						cv.drawBitmap(GameState.gadgetBitmap, 
												GameState.gadgetFrames[4], 
												position,
												null);

					} else {
						position.right =  position.left + mWidth;
						position.bottom = position.top +  mHeight;
						// FOCO en vehiculo

						if (mFoco_ON && (focusRect != null)) {
							cv.drawBitmap(bitmap, focusRect, position,
									null);

						}

					
						// In stealth, stealthRect replaces the frame, the gadgets and the health
						// bar.
						if (!mStealth_ON) {
							// normal
							// Draw current frame
							cv.drawBitmap(bitmap, 
												currentFrameRect,
												position, 
												null);
							// Draw gadgets
							for (short i_G = 0; i_G < 4; i_G++) {
								if (mGadgets[i_G]) {
									cv.drawBitmap(GameState.gadgetBitmap, 
											GameState.gadgetFrames[i_G], 
											position,
											null);
								}
							}

							// Draw Healt Bar
	
							int v_Barra = (int) (mLonBarraEstadoInicial * (mFuerza / mFuerzaOriginal));
		
							// With showbar off, the bar appears only once it falls to
							// mBarraLimiteRojo or below.
							if (showbar || (v_Barra <= mBarraLimiteRojo )) 
								// Healt Bar
		
								drawHealthBar(cv,position, v_Barra,-1);
		
						} else { // Rectangulo transparente con el mismo color de fondo
							cv.drawBitmap(bitmap, 
									stealthRect,
									position, 
									null);
		
						} // stealth
					}
				} // no explosion

				cv.restore();
			} // es visible
		}
	}

	/********************* PHYSICS ********************/

	/**
	 * Move vehicle in the direction of mHeadingNow
	 * Player driving
	 */
	@Override
	public final boolean update(long elapsedTime) {

		// Returns false when mEstado is 16 or more and when the vehicle leaves the map. Goal,
		// stuck, collision and normal movement return true.
		boolean note = false;
 
		// Vehiculo vivo no afectado por explosiones mientras maneja Jugador
		if (mEstado < 16) {

			// First move this vehicle
			moveByHeading(	mHeadingNow, elapsedTime, mSpeed);

			// Create celda info
			int celdaX = mPosition_X;
			// Cells are 32 pixels, so x 70 falls in column 2.
			int celdaY = mPosition_Y;
			// Celdas respecto a la matriz (no al mundo)
			short matrizX = (short) (celdaX / 32);
			short matrizY = (short) (celdaY / 32);

			// getCelda returns null outside the matrix. That is how leaving the map is detected
			// here.
			Celda celda = GameState.terrainMap.getCelda(matrizX, matrizY);
			// Checar que no haya salido del map
			if (celda == null) {
				// sale por esquina de escenario o por la orilla
				mEstado = 31;
				setVisible(false);

			} else {

				// The goal is checked before the stuck state and the obstacle test, so reaching a
				// goal cell always wins.
				if (celda.mEs_Meta) {
					// Victoria para el jugador
					facesNorth();
					note = true;

				} else if (mEstado == 7) {
					// Vehiculo atascado no puede moverse en absoluto
					// just stay there
					note = true;

				}

				else {
					// Cleared on every tick, so it reflects only this tick's collision.
					mColisionTerreno = false;

					// Checar si la posicion esta libre de colision con el terreno
					if (celda.mEs_Obstaculo || collidesWithTerrain(celda, matrizX, matrizY)) {

						// *** Vehiculo choca con obstaculo

						mColisionTerreno = true;
						// On a collision the speed is zeroed, the position restored, and the mode
						// set to 1 (ask for a waypoint) with state 5.
						mSpeed = 0;
						restorePosition();
						// Ahora el modo es Pide WAYPOINT para saber en donde esta
						mModo_Update = 1;
						// NO NECESITA ENCONTRAR CAMINO A LA META ESTA MANEJADO

						// This vehicle had a collisionAt with terrain
						mEstado = 5;


						note = true;

					} else {
						// Si no hay colisiones

						// Check modo en curso
						if (mModo_Update == 1) {

							// try to make checkTerrain at once 
							WayPoint mWP_AVecino = null;
							// Only waypoint cells look up a path. Otherwise checkTerrain sets the
							// heading.
							if (celda.mEs_WAYPOINT) {
								// !!! ordenar apuntar a nuevo WayPoint
								mWP_AVecino = GameState.terrainMap.findWayPoint(matrizX, matrizY);
							}	
							ArrayList mCamino = null;
							if (mWP_AVecino != null) {
								// Get vecino mCamino
								mCamino = mWP_AVecino.getCaminoAMeta();
								// A path switches to mode 0 and state 6. Its second point is aimed
								// at when the path has more than one point.
								if (	mCamino!= null) {
									Punto[] mPuntosCamino = AngleMath.toPuntos(mCamino); 
									setPath(mPuntosCamino);
									mModo_Update = 0;
									mEstado = 6;

									// Angulo hasta el siguiente punto del mCamino
									if (mPuntosCamino.length > 1) {
										mCamino_IndicePuntoDestino = 1;

										short Punto_X = mCamino_Pixels[mCamino_IndicePuntoDestino][0];
										short Punto_Y = mCamino_Pixels[mCamino_IndicePuntoDestino][1];
										// Dif = Nuevopunto - actualPnto
										int dif_X = Punto_X - mPosition_X;
										// E.g. point (96, 64) with the vehicle at (80, 64) gives a
										// difference of (16, 0).
										int dif_Y = Punto_Y - mPosition_Y;									
										mAnguloDestino = AngleMath.headingTo( dif_X , dif_Y);
										mCamino_PuestoHeading = true;
									}
								}else {

									// Sin mCamino!
									// cambiar heading al posicion relativa con el WayPoint
									checkTerrain(matrizX, matrizY);
								}
							}else {

								// Sin WayPoint!
								// cambiar heading al posicion relativa 
								checkTerrain(matrizX, matrizY);
							}

							// Revisa mAnguloDestino
							if (mHeadingNow != mAnguloDestino) {
								// Girar hacia la vecino en onda
								mSpeed = 0;
								// In mode 1 the vehicle turns in place at step 2 and accelerates
								// only once it faces the target. Mode 0 turns at step 1 while
								// moving.
								AngleMath.turnTowards(this, mHeadingNow, mAnguloDestino,
										2, mSpeed);

							} else {
								if (mSpeed < mSpeedMax) {
									accelerate(elapsedTime);
								}
							}

						} else if (mModo_Update == 0) {

							//------------

							followPath();
							// checar el angulo

							if (mHeadingNow != mAnguloDestino) {
								// Si no voltea hacia nuevo punto					
								AngleMath.turnTowards(this, 
										mHeadingNow, 
										mAnguloDestino,
										1, 
										mSpeed);
							}

							//------------


							if (mSpeed < mSpeedMax) {
								// ACCELERATION!!!
								// Firing engine
								accelerate(elapsedTime);
							}
						} // end Trayectoria

						note = true;

					}
				}
			}// if celda!= null
		} // Vivo

		return note;

	}// update


	/**
	 * Mueve el vehiculo siguiendo el camino dado
	 * 
	 * @param elapsedTime
	 * @param mCamino
	 * @return
	 */
	public final boolean updateWithPath(long elapsedTime, ArrayList mCamino) {

		// Returns true only on leaving the map, reaching the goal, or arriving at a tile in mode
		// 0. Collisions return false.
		boolean note = false;

		// Vehiculo vivo no afectado por explosiones mientras se sigue CAMINO
		if (mEstado < 16) {

			// First move this vehicle
			moveByHeading( mHeadingNow,
					elapsedTime,
					mSpeed);

			// Create celda info
			int celdaX = mPosition_X;
			int celdaY = mPosition_Y;
			// Celdas respecto a la matriz (no al mundo)
			short matrizX = (short) (celdaX / 32);
			short matrizY = (short) (celdaY / 32);

			Celda celda = GameState.terrainMap.getCelda(matrizX, matrizY);
			// Checar que no haya salido del map
			if (celda == null) {
				// sale por esquina de escenario o por la orilla
				mEstado = 31;
				setVisible(false);
				note = true;
			} else {

				if (celda.mEs_Meta) {
					// Victoria
					facesNorth();
					note = true;

				}  
				else {

					// Checar si la posicion esta libre de colision con el terreno
					if (celda.mEs_Obstaculo ||
							collidesWithTerrain(celda, matrizX, matrizY)) {

						// *** Vehiculo choca con obstaculo

						mSpeed = 0;
						// Mode 1 stops path following here, because only mode 0 advances along
						// mCamino.
						restorePosition();
						// Ahora el modo es Pide WAYPOINT, dejar de seguir camino
						mModo_Update = 1;

						// This vehicle had a collisionAt with terrain
						mEstado = 5;


					} 
					else {
						// Si no hay colisiones
						// tirar a seguir el mCamino
						// Check modo en curso
						if (mModo_Update == 0) {

							boolean arrivedTile;
							// Advancing first keeps mAnguloDestino current for the turn below.
							arrivedTile = advanceAlongPath(mCamino);

							// Checar el angulo

							if (mHeadingNow != mAnguloDestino) {
								AngleMath.turnTowards(this, 
										mHeadingNow, 
										mAnguloDestino,
										1, 
										mSpeed);
							}

							if (mSpeed < mSpeedMax) {
								accelerate(elapsedTime);
							}
							if (arrivedTile) {
								note = true;
							}

						}
					}
				}
			}// if celda!= null

		} // Vivo

		return note;
	}// updateWithPath

}// class VehiculoManejado
