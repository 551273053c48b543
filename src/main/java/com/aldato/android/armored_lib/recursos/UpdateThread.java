package com.aldato.android.armored_lib.recursos;

import com.aldato.android.armored_lib.convoy.Convoy;
import com.aldato.android.armored_lib.convoy.ConvoyMap;
import com.aldato.android.armored_lib.pool.PoolMisiles;
import com.aldato.android.armored_lib.pool.PoolTrazadoras;
import com.aldato.android.armored_lib.sprites.Misil;
import com.aldato.android.armored_lib.sprites.Torre;
import com.aldato.android.armored_lib.sprites.Trazadora;
import com.aldato.android.armored_lib.sprites.Vehiculo;
import com.aldato.android.armored_lib.terreno.RailWayTorresMap;

import java.util.ArrayList;

/**
 * Hilo encargado de hacer las actualizaciones de todos los objetos del juego según
 * el tiempo transcurrido desde la última actualización. Las colecciones que se usan
 * en cada vuelta se piden en el constructor y se guardan para reusarlas.
 */
public final class UpdateThread extends Thread implements GameConstants {
	/**
	 * These are stored references, not copies. A list the map later replaces with a new one is not
	 * seen by this thread.
	 */
	private ArrayList railways, obstacleTowers, freeTowers, laserTowers, freeItems, 			
				convoys, firedMissiles, firedTracers;
	private PoolMisiles missilePool;
	private PoolTrazadoras tracerPool;
	private RailWayTorresMap railwayMap;	
	
	/**
	 * Tiempo transcurrido pendiente de procesar. El valor -1 indica que no hay
	 * nada pendiente y el hilo se queda esperando.
	 */
	public long pendingElapsed;
	
	private int convoyCount;
	private Game game;
	/**
	 * Indica si el hilo sigue activo; por defecto, true.
	 */
	private boolean running;
	
	public UpdateThread(Game game){
		super();
		this.setName("UPDATE_THREAD");
		this.game = game;
		// indicamos por defecto que el hilo está activo
		running = true;
		// Starts with nothing pending, so the first pass of run waits for work.
		pendingElapsed = -1;
		
		railwayMap = GameState.getRailwayMap();
		
		// guardamos las colecciones que se usan en cada actualización
		railways = railwayMap.mAL_RWS;
		obstacleTowers = railwayMap.mAL_TorresObstaculo;
		freeTowers = railwayMap.mAL_TorresLibre;
		freeItems = railwayMap.mAL_CosasLibre;
		laserTowers = railwayMap.mAL_Torres_Laser;
		
		missilePool = GameState.getMissilePool();
		firedMissiles = missilePool.mAL_MisilesDisparados;
		tracerPool = GameState.getTracerPool();
		firedTracers = tracerPool.mAL_TrazadorasDisparados;
		
		// referenciamos los convoyes actualmente guardados
		signal();
	}
	
	/**
	 * Detiene el hilo.
	 */
	public final void halt(){
		// Under the shared lock, setting 0 wakes a waiting run loop for one final pass with zero
		// elapsed time. After that pass it sees running false and exits.
		synchronized (SoundState.lock) {
			running = false;
			pendingElapsed = 0;
			SoundState.lock.notifyAll();	
		}
	}
	
	public final void run(){		
		
		while(running){
			// sincronización con el otro hilo; si no hay nada pendiente, el hilo se duerme
			synchronized (SoundState.lock) {
				// A negative value means no work: report state 1 and wake the other thread, then
				// wait. Otherwise just wake it and process the pending time.
				if(pendingElapsed < 0)
				{
					SoundState.state = 1;				
					SoundState.lock.notify();
					try {
						SoundState.lock.wait();
					} catch (InterruptedException e) {
					}
				}
				else
				{
					SoundState.lock.notify();
				}
			}

			// Take the pending time and mark the slot empty, so the next pass waits again.
			long elapsed = pendingElapsed;
			pendingElapsed = -1;		
			
			// actualizamos la lógica del juego; si ésta devuelve true es porque
			// se acabó la cuenta atrás, por lo tanto actualizamos el estado global
			if(GameState.blinkActive)
			{
				// u is declared outside the loop so the count check below can read it. Fast mode
				// runs three steps with the same elapsed time, so game time advances three times
				// per frame. If the countdown ends on step k, sprites get k advances in total.
				byte u;
				for(u = 0; u < 3; u++)
				{
					if(updateGame(elapsed))
					{
						GameState.countdownEnded = true;
						break;
					}
					else {
						advanceSprites(elapsed);
					}
				}
				// tras las tres vueltas completas no se vuelven a avanzar los sprites
				if(u >= 3)
					continue;
			}
			else {
				// Normal mode makes one logic step and one sprite advance per frame.
				if(updateGame(elapsed))
				{
					GameState.countdownEnded = true;				
				}
			}
			advanceSprites(elapsed);

		}

	}	
	
	/**
	 * Actualiza la lógica de todos los objetos del juego y la lógica interna.
	 * 
	 * @param elapsed tiempo transcurrido desde la última trama
	 * @return si la cuenta atrás ha terminado
	 */
	private boolean updateGame(final long elapsed){
		if(GameState.countdownActive)
		{
			// In states 4 and 6 the countdown does not run, but a pending save still happens.
			if(GameTimers.state != 4 && GameTimers.state != 6)
			{
				// en cada segundo...
				if((GameTimers.stateElapsed += elapsed) > 1000)
				{
					// disminuimos el contador; si se acaba, termina la cuenta atrás
					if(--GameState.countdownSeconds < 0)
					{
						GameState.countdownActive = false;
						GameState.successFlag = false;
						GameState.countdownSoundFlag = false;
						return true;
					}
					GameTimers.stateElapsed -= 1000;
					// grabamos la partida cuando el contador llega a 2
					if(GameState.countdownSeconds == 2 && GameState.pendingSave)
					{
						GameState.pendingSave = false;
						GameState.saveGame();
					}
				}
			}
			else if(GameState.pendingSave)
			{
				GameState.pendingSave = false;
				GameState.saveGame();
			}
			return false;
		}

		// Only state 5 runs the gameplay update. Every other state returns false.
		if(GameTimers.state == 5)
		{
			// parpadeo: 2 segundos encendido y 5 apagado
			GameTimers.blinkElapsed += elapsed;
			if(GameTimers.blinkOn)
			{
				// Resetting to 0 drops any excess over the limit, so each phase lasts a little
				// more than its nominal time.
				if(GameTimers.blinkElapsed > 2000)
				{
					GameTimers.blinkOn = false;
					GameTimers.blinkElapsed = 0;
				}
			}
			else if(GameTimers.blinkElapsed > 5000)
			{
				GameTimers.blinkOn = true;
				GameTimers.blinkElapsed = 0;
			}

			int count;
			short index;
			Convoy convoy;
			final boolean pathFree[] = ConvoyState.pathFlags;
			final long elapsedTimes[] = ConvoyState.pathTimers;

			// mientras queden convoyes en espera, ponemos en marcha los de los
			// caminos que lleven al menos 2 segundos libres
			if(ConvoyState.readyPaths < convoyCount)
			{
				// Only four path timers are advanced, so mCamino must be in the range 0 to 3.
				for(short i = 0; i < 4; i++)
					elapsedTimes[i] += elapsed;

				for(index = 0; index < convoyCount; index++){
					convoy = (Convoy)convoys.get(index);
					// State 19 is a convoy in waiting. It becomes state 2 and claims its path,
					// which stays closed until that convoy finishes.
					if(convoy.mEstadoConvoy == 19)
					{
						int u = convoy.mCamino;
						if(pathFree[u] && elapsedTimes[u] >= 2000){
							convoy.mEstadoConvoy = 2;
							pathFree[u] = false;
							// Stop scanning once every convoy counted in convoyCount has been
							// started.
							if(++ConvoyState.readyPaths >= convoyCount){
								break;
							}
						}
					}
				}
			}

			// actualizamos las torres
			for(index = 0, count = freeTowers.size(); index < count; index++)
			{
				((Torre)freeTowers.get(index)).update(elapsed, ConvoyState.vehicles);						
			}				
			
			for(index = 0, count = obstacleTowers.size(); index < count; index++)
			{
				((Torre)obstacleTowers.get(index)).update(elapsed, ConvoyState.vehicles);							
			}

			// movemos los misiles si los hay...
			for(index = 0, count = firedMissiles.size(); index < count; index++)			
				((Misil)firedMissiles.get(index)).update(elapsed);							
			
			// avanzamos las balas trazadoras si las hay...
			for(index = 0, count = firedTracers.size(); index < count; index++)
				((Trazadora)firedTracers.get(index)).avanzar(elapsed);

			// anyAlive becomes true if any convoy is in a state other than 30. If none is, the pools
			// are cleared and the wave ends (AngleMath.endWave).
			boolean anyAlive = false;
			// caminamos por todos los convoyes
			for(index = 0, count = convoys.size(); index < count; index++)
			{
				convoy = (Convoy)convoys.get(index);
				// si el convoy está vivo...
				if(convoy.mEstadoConvoy != 30){
					anyAlive = true;
					// si el convoy ha terminado y quedan convoyes en espera, marcamos
					// su camino como libre y ponemos a 0 el temporizador
					if(convoy.update(elapsed) && ConvoyState.readyPaths < convoyCount)
					{
						int u = convoy.mCamino;
						if(!pathFree[u])
						{
							pathFree[u] = true;
							elapsedTimes[u] = 0;
						}
					}
				}
			}

			// si se han muerto todos los convoyes...
			if(!anyAlive){
				missilePool.clearAll();
				tracerPool.clearAll();
				AngleMath.endWave();
			}
			return false;
		}
		
		return false;
	}		
	
	/**
	 * Actualiza la referencia a los convoyes.
	 */
	public final void signal(){
		// With no map, the previous convoy list and count are kept. Call this after the map
		// changes so convoyCount matches the list.
		ConvoyMap cMap = ConvoyState.convoyMap;
		if(cMap != null){
			convoys = cMap.getConvoys();
			convoyCount = convoys.size();			
		}
	}
	
	/**
	 * Avanza las animaciones de los sprites.
	 * @param elapsed tiempo transcurrido desde la última actualización
	 */
	private void advanceSprites(final long elapsed) {
		
		// Animations advance only in state 5, the same state that runs the gameplay update.
		if(GameTimers.state == 5) {
		
			int count = ConvoyState.vehicles.size();
			for(short u = 0; u < count; u++){		
				((Vehiculo)ConvoyState.vehicles.get(u)).updateTimers(elapsed);
			}

			count = freeTowers.size();
			for(short u = 0; u < count; u++){
				// actualizamos las animaciones de las torres
				((Torre)freeTowers.get(u)).animate(elapsed);							
			}				
			
			count = obstacleTowers.size();
			for(short u = 0; u < count; u++){	
				// actualizamos las animaciones de las torres
				((Torre)obstacleTowers.get(u)).animate(elapsed);							
			}
			
			count = firedMissiles.size();
			for(short u = 0; u < count; u++){	
				((Misil)firedMissiles.get(u)).animate(elapsed);							
			}					
			
			count = firedTracers.size();
			for(short u = 0; u < count; u++){
				((Trazadora)firedTracers.get(u)).actualizarAnimacion(elapsed);	
			}

			GameState.getDianaSprite().update(elapsed);
		}
	}	
}
