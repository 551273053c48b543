/*
 * Handles messages from game threads and menus on the main thread. Each Message carries four
 * bytes, pantalla, boton, carrera and nivel, and handleMessage switches on pantalla and then boton
 * to start levels, open dialogs, request purchases, control music or restart the render loop.
 * GameStartThread posts pantalla 15 once a level has loaded, and GameSurfaceView posts pantalla 6
 * when its loop thread has ended. Level starts follow one order: set GameState mode flags, call
 * prepareLevel, then set GameActivity.loopState to 3 and start the game thread, or return to level
 * selection if preparation fails.
 */
package com.aldato.android.armoreddefense.gamelite_usa;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.aldato.android.armored_lib.recursos.AngleMath;
import com.aldato.android.armored_lib.recursos.GameState;

import com.jalvedex.social.PPYSocial;

import java.util.Properties;

// Define the Handler that receives messages from the thread and update the progress
public final class MessageHandler extends Handler 
{
	final GameActivity activity;
	
	public MessageHandler(GameActivity g)
	{
		activity = g;
	}
	
	@Override
	public final void dispatchMessage (Message msg)
	{
	    super.dispatchMessage(msg);
	}
	
	@Override
	public final boolean sendMessageAtTime (Message msg, long uptimeMillis)
	{
		return super.sendMessageAtTime (msg, uptimeMillis);
	}

	// The method that must be implemented by the subclass.
	// This method receives messages sent using sendMessage().
	@Override
	public final void handleMessage(Message ms) 
	{
		// A key missing from the bundle reads as 0, so an empty message lands in pantalla 0 with
		// boton 0 and does nothing.
		byte pantalla = ms.getData().getByte("pantalla");
		byte boton = ms.getData().getByte("boton");
		byte carrera = ms.getData().getByte("carrera");
		byte nivel = ms.getData().getByte("nivel");
		

		switch (pantalla)
		{
			case 0:
				
				switch(boton)
				{
					case 2:

							GameState.startPaused = false;
							GameState.isQuickGame = true;
							GameState.simpleLevel = false;
							
							// For a quick game, carrera 1 turns career mode on and any other value
							// turns it off before the level is prepared.
							if(carrera == 1){
								
								GameState.careerMode = true;
							}
							else{
								
								GameState.careerMode = false;
							}
							
								// If preparation succeeds but GameState has no selected level, the
								// player is sent to level selection instead of starting play.
								if(activity.prepareLevel((byte) 0, (byte) 0, (byte) 0, false, true)) 
								{
									
									//si fuera desde un nivel ya seleccionado lo cargo
									if(GameState.getSelectedLevel() != null){
										GameActivity.loopState = 3; // Activo loop principal y que empiece juego
										activity.startGameThread(false);
										
										// In career mode the level-selection instructions are
										// switched off and the choice is persisted under
										// start_instructions.
										if(GameState.careerMode){
											// Me salteo las instrucciones de seleccion de nivel.
											GameState.startInstructionsOn = false;
											GameState.savePreference("start_instructions",GameState.startInstructionsOn );
										}
										
									}
									else activity.startLevelSelection();
								}
								else activity.startLevelSelection();

							break;
					case 4:	 // MAS JUEGOS.
	
							  try 
							  {
							      activity.showDialog(3); // MAS JUEGOS.
							  } 
							  catch (Exception e) {}
							  
							break;
					case 5:

						try 
						{
						    // The event map below is built and sent only if showDialog(0) did not
						    // throw, because both share one try block.
						    activity.showDialog(0);
							Properties map = new Properties();
							map.setProperty("Scenario", "B" );
							map.setProperty("Level", "B" );
							map.setProperty("Career", "B" );
							com.flurry.android.e.a("Buy_full", map);
						} 
						catch (Exception e) {}
						
						break;
						
					case 6:
						
						if(GameState.papayaOn)
							PPYSocial.recommendMyApp(GameState.context.getResources().getString(R.string.papaya_friends));
						
						break;	  
							  
				}
				break;

			// Selector niveles
			case 1:

				switch(boton)
				{
					case 1:
							startLevel( boton, carrera, nivel);
							break;
							
					case 2:

						startLevel( boton, carrera, nivel);
						break;
						
					case 3:
						
						// Scenario 3 plays fully only once unlockedScenarios[2] is set, which
						// BillingPurchaseListener does for comprar_paris, and boton 4 likewise
						// needs index 3 (comprar_alpes); otherwise a simple level starts.
						if(GameState.unlockedScenarios[2]){
							startLevel( boton, carrera, nivel );
						}
						else{
							startSimpleLevel( boton );
						}
						break;
						
					case 4:
						if(GameState.unlockedScenarios[3]){
							startLevel( boton, carrera, nivel );
						}
						else{
							startSimpleLevel( boton );
						}
						break;
						
					case 5:
					case 6:
					case 15:
					case 16:
	
					      String str = "";
					      
					      // Only boton 5 buys comprar_paris; boton 6, 15 and 16 all request
					      // comprar_alpes.
					      if (boton == 5) str = "comprar_paris";
					      else str = "comprar_alpes";
	
					      // Dialog 5 appears when requestPurchase returns false; level selection
					      // reopens either way, and the unlock itself is applied by the purchase
					      // listener.
					      if(!activity.billingService.requestPurchase(str)) {
					    	  try {
					    	          activity.showDialog(5);
					    	  } catch (Exception e) {}
					      }
					      
						activity.startLevelSelection();
						
					      break;
					
					default:
							startLevel( boton, carrera, nivel);
							break;
				}
				break;
				

			case 2:
				boolean soloSimulacion = false;
				
				GameState.startPaused = false;
				GameState.isQuickGame = false;
				GameState.simpleLevel = false;

				// AngleMath.save is called with the level name plus _svd after preparation and
				// before the thread starts.
				if(activity.prepareLevel(boton, carrera, nivel, soloSimulacion, false)){
					GameActivity.loopState = 3; // Activo loop principal y que empiece juego
					AngleMath.save( GameState.currentLevel.getName()+"_svd" );  // LO VUELVO A GRABAR ANTES DE EMPEZAR 
					activity.startGameThread(false);
				}	
				else{
					
					activity.startLevelSelection();
				}
				break;
				
			case 3:
				
				switch( boton ){
					case 6:
							 if(GameState.papayaOn){
						    	  if(GameState.hasPapayaAccount())
						    	  	PPYSocial.showGameDashboard(GameState.context);
						    	  else
						    		PPYSocial.showSocial(GameState.context, 6);
							 }
					    	  
							 break;
							
					default:
							
							activity.startActivity(new Intent(activity, AchievementsActivity.class));
						break;
				}					
				break;

			case 6:
				
				// Reached when window focus returns and GameSurfaceView finds its loop thread
				// already ended.
				activity.restartGame();
						
				break;
				
			case 8:

				switch( boton )
				{
					case 1:	/*salir*/
						
			                // Dialog 17 is removed first so that, after prepareAbortDialog,
			                // showDialog builds it anew rather than reusing the cached one;
			                // separate try blocks keep a failed removal from skipping the show.
			                try {
			                     this.activity.removeDialog(17);
			                } catch (Exception e) {}
			                try {
			                	this.activity.prepareAbortDialog();
			                    this.activity.showDialog(17);
			                } catch (Exception e) {}
						
						break;
						
					case 3:
						
						try {
							this.activity.showDialog(11);
						} catch (Exception e) {}
						
						break;

					case 4:	/*enviar Puntuacion*/

						 // carrera 0 opens dialog 16; any other value submits the score directly.
						 if (carrera == 0) {
							 try {
								 activity.showDialog(16);
							 } catch (Exception e) {}
						 }
						 
						 else{ 
							 GameState.submitScore();
						 }

						 break; 
											
					case 5:
						
						 try 
						 {
						     activity.showDialog(0);
							 Properties map = new Properties();
							 map.setProperty("Scenario", "B" );
							 map.setProperty("Level", "B" );
							 map.setProperty("Career", "B" );
							 com.flurry.android.e.a("Buy_full", map);
						} 
						catch (Exception e) {}
						 
						break;
						
					case 6:
						
						if(GameState.tapForTapOn) // Tap For Tap
 							activity.showTapForTapOffers();

						if(GameState.papayaOn){
							activity.showPapayaOffers();
						}
					 
						 break;	
					 
				}
				break;
				
			case 9:
				
				switch( boton )
				{
					case 0:
							 activity.resumeMusic();
							 break;	
							
					case 1:
							activity.playMusic();
							
							break;
					case 2:
							 activity.stopMusic();
							
							 break;
					case 3:
							activity.refreshOffers();							 
							 
							 break;		 
					case 4:
							activity.savePoints();
							 break;
				}
				break;
			
			case 10:
				
				activity.promptRating();	
				
				break;
				
			case 11:
				GameState.resetAchievementSession();
				
				break;	
				
			case 12:
				GameState.saveUnlocks();
				
				break;
				
			case 13:
				GameState.clearPendingPrompt();
				
				break;		
				
			case 14:
				
				GameResourceLoader.loadSprites();
		        
				break;
				
			case 15:
				
				// After GameStartThread finishes loading, Papaya services are shut down when
				// enabled, then loopState becomes 2 and the renderer starts.
				if(GameState.papayaOn){
					activity.stopPapayaEngine();
					activity.stopPapayaSocial();
					activity.stopPapayUserProfile();
					activity.deletePapaya();
				}
				
				GameActivity.loopState = 2;
				
				activity.startRenderer();
				
				break;	

			default:
				break;
		}
	}

	/**
	 * Sets simpleLevel and prepares the scenario with carrera 2 and nivel 0, whatever the message
	 * carried.
	 */
	private void startSimpleLevel(byte boton) 
	{
		GameState.startPaused = false;
		GameState.isQuickGame = false;
		GameState.simpleLevel = true;

			if(activity.prepareLevel(boton, (byte) 2, (byte) 0, false, false)) 
			{
				GameActivity.loopState = 3; //
				activity.startGameThread(false);
			}
			else activity.startLevelSelection();
	}

	/**
	 * Leaves startPaused as it was; prepareLevel gets true as its fourth argument and
	 * soloSimulacion (false) as its fifth, and the game thread starts with true.
	 */
	private void startLevel(byte boton, byte carrera, byte nivel) {
		GameState.isQuickGame = false;
		GameState.simpleLevel = false;
		
		boolean soloSimulacion = false;
		
		if(activity.prepareLevel(boton, carrera, nivel, true, soloSimulacion)) 
		{
			GameActivity.loopState = 3; //
			activity.startGameThread(true);
		}
		else activity.startLevelSelection();
	}
}
