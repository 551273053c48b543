package com.aldato.android.armored_lib.terreno;

import com.aldato.android.armored_lib.pool.PoolRailways;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameNames;
import com.aldato.android.armored_lib.recursos.GameState;
import com.aldato.android.armored_lib.recursos.Punto;
import com.aldato.android.armored_lib.sprites.ObjetoCoste;
import com.aldato.android.armored_lib.sprites.RailWaySprite;
import com.aldato.android.armored_lib.sprites.Torre;
import com.aldato.android.armored_lib.sprites.TorreAntiTanque;
import com.aldato.android.armored_lib.sprites.TorreLaser;
import com.aldato.android.armored_lib.sprites.TorreMinas;
import com.aldato.android.armored_lib.sprites.TorreMisil;

import java.io.Serializable;
import java.util.ArrayList;

public class RailWayTorresMap implements GameConstants, GameNames, Serializable  {


	// ----------------------------------------
	// VARIABLES DE CLASE
	// ----------------------------------------

	private static final long serialVersionUID = 1L;


	
	//-----------------------------------------------------------
	//  VARIABLES DE CLASE
	//-----------------------------------------------------------
	
	//Mapa de Via y Torres
	public CeldaRW[][] mMapaRW;	
	
	//Contadores para el mapa de Via y Torres
	public short mNumColumnas;
	public short mNumFilas;
	
	// Indice para dar ID a las vias
	private int mRW_Indice;
	
	//Lista de vias
	public ArrayList mAL_RWS;
	
	//Lista de torres que estan sobre las celdas de via
	public ArrayList mAL_TorresObstaculo;
	
	//Lista de torres que NO estan sobre las celdas de via (minas por ejemplo)
	public ArrayList mAL_TorresLibre;
	
	//Lista de objetos que NO bloquean (petroleo generador, centrales electricas, etc)
	public ArrayList mAL_CosasLibre;
	
	//Listas Torres de Laser
	public ArrayList mAL_Torres_Laser;
	
	
	/**
	 * transient, so it is null after deserialization until loadPool fetches it again from
	 * GameState.
	 */
	private transient PoolRailways pool;
	
	
	//-----------------------------------------------------------
	//  CONSTRUCTOR
	//-----------------------------------------------------------
	

	public RailWayTorresMap() {
		
		//Inicializa variables
		initMap();		
		
		//Establece la cantidad inicial de recursos
		GameState.money=200;
		mRW_Indice=0;
		
	}

	
	public final void loadPool(){
		
		this.pool=GameState.getRailPool();
		
	}

	
	//-----------------------------------------------------------
	//  INICIALIZAR MAPA
	//-----------------------------------------------------------
	private void initMap() {
		
		mNumFilas=60;
		mNumColumnas=20;
		
		// Indexed [column][row]: x runs 0..19 and z runs 0..59.
		mMapaRW = new CeldaRW[mNumColumnas][mNumFilas];

		for (short x = 0; x < mNumColumnas; x++) {

			for (short z = 0; z < mNumFilas; z++) {

				//crea casilla
				mMapaRW[x][z] = new CeldaRW(); 
				
			}//fin for		
			
		}//fin for
		
		
		//crea lista para guardar los mapas de via y torres
		mAL_RWS = new ArrayList(10);
		
		//Lista de torres que se estan sobre las celdas de via
		mAL_TorresObstaculo=new ArrayList(20);
		
		//Lista de torres que NO estan sobre las celdas de via (minas por ejemplo)
		mAL_TorresLibre=new ArrayList(20);
		
		//Lista de objetos que NO bloquean (petroleo generador, centrales electricas, etc)
		mAL_CosasLibre=new ArrayList(20);
		
		//Lista de Torres de Laser
		mAL_Torres_Laser=new ArrayList(10);
		
		
		//captura referencia al pool de las vias
		pool=GameState.getRailPool();
		
		
		//inicializa indice para dar ID a las vias
		mRW_Indice=0;
		

	}
	
	
	//-----------------------------------------------------------
	//  COMPRUEBA SI EL BLOQUE DE 4 CASILLAS ESTA LIBRE
	//-----------------------------------------------------------
	public final boolean isBlocked(int coordX, int coordZ) {
		
		// Checks the 2x2 block whose top-left cell is (coordX, coordZ). A block reaching past the
		// last column or row throws inside the try and reports not free. Example: coordX=19 fails
		// because column 20 does not exist.
		boolean retorno=false;
				
		try{
			
			//comprueba casillas adyacentes

			if ((mMapaRW[coordX][coordZ].mVacia)&&
				(mMapaRW[coordX+1][coordZ].mVacia)&&
				(mMapaRW[coordX][coordZ+1].mVacia)&&
				(mMapaRW[coordX+1][coordZ+1].mVacia) ){
				
				retorno=true;
				
			}
				
		}catch(Exception ex){	
			
			retorno=false;
			
		}

		return retorno;
				
	}
	
	
	//-----------------------------------------------------------
	//  COMPRUEBA SI EL BLOQUE DE 4 CASILLAS TIENE OBJETOS
	//-----------------------------------------------------------
	public final boolean isRailFree(int coordX, int coordZ) {
		
		// Same 2x2 block, but only tipoCosa is tested, so rail cells without objects count as
		// free.
		boolean retorno=false;
				
		try{
			
			//comprueba casillas adyacentes

			if ((mMapaRW[coordX][coordZ].mTipoCosa==0)&&
				(mMapaRW[coordX+1][coordZ].mTipoCosa==0)&&
				(mMapaRW[coordX][coordZ+1].mTipoCosa==0)&&
				(mMapaRW[coordX+1][coordZ+1].mTipoCosa==0) ){
				
				retorno=true;
				
			}
				
		}catch(Exception ex){	
			
			retorno=false;
			
		}

		return retorno;
				
	}
	
	
	//-----------------------------------------------------------
	//  PONE VIA SOBRE TODOS O MAS CELDAS POSIBLES DESDE LA CELDA DADA
	//-----------------------------------------------------------
	public final boolean addRailPath(Punto[] puntos, boolean horizontal) {
		
		// The rail cost is charged up front. Every failure path below adds costes[4] back, so a
		// rejected placement leaves recursos as it was.
		boolean retorno=false;
		
		//comprueba si hay recursos suficientes para pagar la via
		if (!spendCoins(GameState.baseCosts[4])){
			
			return false;
			
		}
		
		//captura coordenadas
		int coordX_1=puntos[0].mX;
		int coordZ_1=puntos[0].mY;
		int coordX_2=puntos[1].mX;
		int coordZ_2=puntos[1].mY;
		
		// Referencia a Puntos de Via
		Punto[] puntosExtremos;
		
		// Referencia de Mapas de Via
		CeldaRW map_1, map_2;
		
		// inicializa variables internas
		int viaIndice_A, viaIndice_B, viaIndice_Nueva=0;
		
		// crea el arreglo para los puntos extremos del puente
		puntosExtremos=new Punto[2];
		
		//captura celdas
		map_1=this.mMapaRW[coordX_1][coordZ_1];
		map_2=this.mMapaRW[coordX_2][coordZ_2];
		
		//verifica si hay una via contigua a este mismo Nodo
		if (horizontal){
		
			//Busca si hay una Via a la izquierda del nodo inicial 
			if (map_1.mTipoVia==1 || map_1.mTipoVia==2){
				
				//Guarda como indice A, el indice de la via de la izquierda del nodo inicial
				viaIndice_A=map_1.mIndiceRW;
				
			}else{
				
				//no hay via a la izquierda del nodo inicial
				//Comprueba si a la izquierda hay un puente construido
				if (coordX_1-1>=0){					
					// A start cell already holding piece 1 or 2, the top row of a horizontal rail,
					// means the new cells touch an existing rail. Otherwise the cell just left of
					// the start is checked. -1 means no neighbour.
					if (mMapaRW[coordX_1-1][coordZ_1].mTipoVia==1 || mMapaRW[coordX_1-1][coordZ_1].mTipoVia==2){
						//hay un puente, y hay una via a la izquierda, la captura
						viaIndice_A=mMapaRW[coordX_1-1][coordZ_1].mIndiceRW;
					}else{
						//no hay nada a la izquierda
						viaIndice_A=-1;
					}
				}else{
					//no hay nada a la izquierda
					viaIndice_A=-1;
				}
			}	
			
			
			//Busca si hay una Via a la derecha del nodo final 
			if (map_2.mTipoVia==1 || map_2.mTipoVia==2){
				
				//Guarda como indice B, el indice de la via de la derecha del nodo final
				viaIndice_B=map_2.mIndiceRW;
				
			}else{
				
				//no hay via a la derecha del nodo final
				//Comprueba si a la derecha hay un puente construido
				if (coordX_2+1<mNumColumnas){					
					// Same check one column right of the end. The bound test keeps the read inside
					// column mNumColumnas-1.
					if (mMapaRW[coordX_2+1][coordZ_2].mTipoVia==1 || mMapaRW[coordX_2+1][coordZ_2].mTipoVia==2){
						//hay un puente, y hay una via a la derecha, la captura
						viaIndice_B=mMapaRW[coordX_2+1][coordZ_2].mIndiceRW;
					}else{
						//no hay nada a la derecha
						viaIndice_B=-1;
					}
				}else{
					//no hay nada a la derecha
					viaIndice_B=-1;
				}
			}
			
			
			//comprueba si hay dos vias iguales conectando a los sprites Norte y Sur
			if ((viaIndice_A>=0)&&(viaIndice_B>=0)){
				// Joining both ends to the same rail would close it on itself, so the placement is
				// refused and refunded.
				if (viaIndice_A==viaIndice_B){
					
					//devuelve recursos y sale con un error
					GameState.money+=GameState.baseCosts[4];
					return false;
					
				}		
			}
			
			//asigna via y obtiene el indice para pintar el puente
			viaIndice_Nueva=assignRailWay(puntosExtremos, viaIndice_A, viaIndice_B, horizontal, puntos);
			if (viaIndice_Nueva<0){
				
				//devuelve recursos y sale con un error
				GameState.money+=GameState.baseCosts[4];
				return false;
				
			}
		
		}else{
			
			//Busca si hay una Via a la derrecha del nodo izquierdo 
			if (map_1.mTipoVia==10 || map_1.mTipoVia==8){
				
				//Guarda como indice A, el indice de la via de la derecha del nodo izquierdo
				viaIndice_A=map_1.mIndiceRW;
				
			}else{
				
				//no hay via a la derecha del nodo izquierdo
				//Comprueba si a la derecha hay un puente construido
				if (coordZ_1-1>=0){					
					// Vertical rails are found by their left-column pieces 8 and 10, looking one
					// row above the start and one row below the end.
					if (mMapaRW[coordX_1][coordZ_1-1].mTipoVia==10 || mMapaRW[coordX_1][coordZ_1-1].mTipoVia==8){
						//hay un puente, y hay una via a la derecha, la captura
						viaIndice_A=mMapaRW[coordX_1][coordZ_1-1].mIndiceRW;
					}else{
						//no hay nada a la derecha
						viaIndice_A=-1;
					}
				}else{
					//no hay nada a la derecha
					viaIndice_A=-1;
				}
			}
			
			
			//Busca si hay una Via a la izquierda del nodo derecho
			if (map_2.mTipoVia==10 || map_2.mTipoVia==8){
				
				//Guarda como indice B, el indice de la via de la izquierda del nodo derecho
				viaIndice_B=map_2.mIndiceRW;
				
			}else{
				
				//no hay via a la izquierda del nodo derecho
				//Comprueba si a la izquierda hay un puente construido
				if (coordZ_2+1<mNumFilas){					
					if (mMapaRW[coordX_2][coordZ_2+1].mTipoVia==10 || mMapaRW[coordX_2][coordZ_2+1].mTipoVia==8){
						//hay un puente, y hay una via a la izquierda, la captura
						viaIndice_B=mMapaRW[coordX_2][coordZ_2+1].mIndiceRW;
					}else{
						//no hay nada a la izquierda
						viaIndice_B=-1;
					}
				}else{
					//no hay nada a la izquierda
					viaIndice_B=-1;
				}
			}
			
			
			
			//comprueba si hay dos vias iguales conectando a los sprites Este y Oeste
			if ((viaIndice_A>=0)&&(viaIndice_B>=0)){
				if (viaIndice_A==viaIndice_B){
					
					//devuelve recursos y sale con un error
					GameState.money+=GameState.baseCosts[4];
					return false;
					
				}		
			}
			
			//asigna via y obtiene el indice para pintar el puente
			viaIndice_Nueva=assignRailWay(puntosExtremos, viaIndice_A, viaIndice_B, horizontal, puntos);
			if (viaIndice_Nueva<0){
				
				//devuelve recursos y sale con un error
				GameState.money+=GameState.baseCosts[4];
				return false;
				
			}
			
		}

		//crear puente entre sprites Norte y Sur y marca casillas en el mapa
		if (placeBridge(puntosExtremos, horizontal, viaIndice_Nueva)){
			
			retorno=true;				
			
		}else{	
			
			//devuelve recursos y sale con un error
			GameState.money+=GameState.baseCosts[4];
			retorno=false;
			
		}
					
		return retorno;
		
	}
	
	
	
	
	/**
	 * The parameter names are crossed relative to the caller. puntos is the caller's empty
	 * puntosExtremos and is filled here with the two ends of the resulting rail. puntosExtremos
	 * holds the two cells just built. The id returned is A's when A exists, otherwise B's,
	 * otherwise a fresh one.
	 */
	private int assignRailWay(Punto[] puntos, int viaIndice_A, int viaIndice_B, boolean horizontal, Punto[] puntosExtremos){
		
		RailWaySprite via_A, via_B, via_Extendida;
		int retorno;
		
		// With both neighbours, the rail is rebuilt from A's first point to B's last. It takes A's
		// slot in mAL_RWS, keeps A's id, and B is dropped from the list. Example: A spans x 2..5,
		// the new cells are 6..7 and B spans 8..11, so the result spans 2..11.
		if ((viaIndice_A>=0)&&(viaIndice_B>=0)){				
			
			//captura ambas vias
			via_A=this.getRailSprite(viaIndice_A);
			via_B=this.getRailSprite(viaIndice_B);
			
			//crea un puente RW entre dos puntos
			puntos[0]=via_A.mPuntos[0];
			puntos[1]=via_B.mPuntos[1];
			
			//pide prestado un sprite via al pool				
			via_Extendida=pool.acquire();
			via_Extendida.setPoints(puntos, horizontal);
			
			//pone este puente en una de las vias (la mitad de esta va) 
			int indice_viaA=mAL_RWS.indexOf(via_A);
			// Towers are moved before the old sprites go back to the pool. moveTowers empties each
			// old tower list, so every tower is attached to via_Extendida before via_A and via_B
			// are recycled.
			mAL_RWS.set(indice_viaA, via_Extendida);

			//pasa todas las torres de una via a la otra
			moveTowers(via_A, via_Extendida);
			moveTowers(via_B, via_Extendida);
			
			//quita la otra via
			mAL_RWS.remove(via_B);
			
			//devuelve las dos vias al Pool
			via_A.recycle();
			via_B.recycle();
			
			//asigna el ID de la via ganadora
			retorno=viaIndice_A;
			
		}else{
			
			if (viaIndice_A>=0){
				
				//captura la via
				via_A=this.getRailSprite(viaIndice_A);
				
				//crea un puente RW entre dos puntos
				puntos[0]=via_A.mPuntos[0];
				puntos[1]=puntosExtremos[1];
				
				//pide prestado un sprite via al pool				
				via_Extendida=pool.acquire();
				via_Extendida.setPoints(puntos, horizontal);
				
				//pone este puente en una de las vias (la mitad de esta via) 
				int indice_viaA=mAL_RWS.indexOf(via_A);
				mAL_RWS.set(indice_viaA, via_Extendida);
							
				//pasa todas las torres de una via a la otra
				moveTowers(via_A, via_Extendida);
				
				//devuelve la via al Pool
				via_A.recycle();
				
				//asigna el ID de la via ganadora
				retorno=viaIndice_A;
				
			}else{
				
				if (viaIndice_B>=0){						
					
					//captura la via
					via_B=this.getRailSprite(viaIndice_B);
					
					//crea un puente RW entre dos puntos
					puntos[0]=puntosExtremos[0];
					puntos[1]=via_B.mPuntos[1];
					
					//pide prestado un sprite via al pool				
					via_Extendida=pool.acquire();
					via_Extendida.setPoints(puntos, horizontal);
					
					//pone este puente en una de las vias (la mitad de esta va) 
					int indice_viaB=mAL_RWS.indexOf(via_B);
					mAL_RWS.set(indice_viaB, via_Extendida);
								
					//pasa todas las torres de una via a la otra
					moveTowers(via_B, via_Extendida);
					
					//devuelve la via al Pool
					via_B.recycle();
					
					//asigna el ID de la via ganadora
					retorno=viaIndice_B;
					
				}else{
					
					//como no hay ninguna Via contigua se crea uno de un solo bloque
					puntos[0]=puntosExtremos[0];
					puntos[1]=puntosExtremos[1];				
										
					//pide prestado un sprite via al pool					
					via_Extendida=pool.acquire();
					via_Extendida.setPoints(puntos, horizontal);
					
					//pone este puente en el mapa
					mAL_RWS.add(via_Extendida);
					
					//incrementa el indice identificador del puente
					if (mRW_Indice>=Integer.MAX_VALUE){				
						// The id counter wraps to 0 instead of overflowing. The increment comes
						// before use, so after reset the first new rail gets id 1.
						mRW_Indice=0;
					}else{				
						mRW_Indice++;				
					}
					
					//asigna el ID de la via
					retorno=mRW_Indice;
					
				}
				
			}
			
		}
			
		
		
		/////////////////////////////////////////////////////////////////
		//BUCLE PARA VERIFICAR SI HAY TORRES EN LA ZONA DE LA VIA
		/////////////////////////////////////////////////////////////////
		
		short x1= puntosExtremos[0].mX;
		short z1=puntosExtremos[0].mY;
		
		CeldaRW mapaTemp=mMapaRW[x1][z1];
		// tipoCosa at the two new end cells shows whether an anti-tank tower block sits under
		// them. markBlock writes 7, 8, 9 and 10 into its top-left, top-right, bottom-left and
		// bottom-right cells.
		byte extremo_A=mapaTemp.mTipoCosa;
		
		short x2= puntosExtremos[1].mX;
		short z2=puntosExtremos[1].mY;
		
		mapaTemp=mMapaRW[x2][z2];
		byte extremo_B=mapaTemp.mTipoCosa;
		
		byte extremo_mirror_A, extremo_mirror_B;
		extremo_mirror_A=extremo_mirror_B=0;
		
		// A horizontal rail runs along a top row, so only a tower's top cells can sit at the
		// rail's row: 7 is top-left and 8 is top-right.
		if (horizontal){	
			
			//Captura bloques de borde del puente donde debe existir la torre
			if (extremo_A==7 || extremo_A==8){
				extremo_mirror_A=1;
			}

			// When the two new cells are at most one column apart, the B end is not checked on its
			// own. Example: x1=4, x2=5 checks only A, while x1=4, x2=7 checks both ends.
			if ((x2-x1)>1){
				if (extremo_B==7 || extremo_B==8){
					extremo_mirror_B=1;					
				}
			}
			
		}else{	//Vertical
			
			//Captura bloques de borde del puente donde debe existir la torre
			if (extremo_A==7 || extremo_A==9){
				// A vertical rail runs down a left column, so only a tower's left cells match: 7
				// is top-left and 9 is bottom-left.
				extremo_mirror_A=1;
			}
			
			if ((z2-z1)>1){
				if (extremo_B==7 || extremo_B==9){
					extremo_mirror_B=1;					
				}
			}
			
		}

		
		
		//si alguno de los dos bloques de borde del puente tienen torre encima
		if ((extremo_mirror_A !=0 ) ||(extremo_mirror_B !=0)){
			
			int nTorres=mAL_TorresObstaculo.size();
			
			for (byte m=0; m<nTorres; m++){
				
				Torre tempTorre=(Torre)mAL_TorresObstaculo.get(m);
				
				//comprueba si es una antitanque
				if (tempTorre.mTipo==1){									
					
					//fuerza modelo
					TorreAntiTanque tempAT=(TorreAntiTanque) tempTorre;
					
					//comprueba si esta sobre otra torre
					if (tempAT.mVia!=null) continue; 
					
					//captura posicion de esta torre
					int coordX=tempAT.getLeft()/32;
					int coordY=tempAT.getTop()/32;
					
					if (horizontal){
						
						//comprueba si la torre esta a la altura horizontal
						if (coordY==z1){
							
							//comprueba si el sprite A tiene una torre arriba
							if (extremo_mirror_A !=0 ){
								
								// A tower block covers its own column and the next one, so x1
								// matches a tower whose left column is x1 or x1-1. Clearing the
								// flag afterwards stops this end from adopting a second tower.
								if (coordX==x1 || coordX+1==x1){
									
									//transfiere el control de esta torre al nuevo puente
									clearBlock((short)coordX, (short)coordY);
									
									//asigna la torre a la nueva via
									via_Extendida.addTower(tempAT);
									// The tower's 2x2 footprint has just been freed, and the tower
									// is handed over to the new rail and listed by it.
									tempAT.attachToRailWay(via_Extendida);
									
									//indica que ya no debe comprobar este extremo A
									extremo_mirror_A=0;									
									
								}
								
							}	
							
							
							//comprueba si el sprite B tiene una torre arriba
							if (extremo_mirror_B !=0 ){
								
								// Same rule at the far end: x2 is covered by a tower starting at
								// x2 or x2-1.
								if (coordX==x2 || coordX==x2-1){
									
									//transfiere el control de esta torre al nuevo puente
									clearBlock((short)coordX, (short)coordY);
									
									//asigna la torre a la nueva via
									via_Extendida.addTower(tempAT);
									tempAT.attachToRailWay(via_Extendida);
									
									//indica que ya no debe comprobar este extremo B
									extremo_mirror_B=0;									
									
								}	
								
							}
							
						}
						
					}else{	//Vertical
						
						//comprueba si la torre esta a la altura vertical
						if (coordX==x1){
							
							//comprueba si el sprite A tiene una torre abajo
							if (extremo_mirror_A !=0 ){
								
								if (coordY==z1 || coordY+1==z1){
									
									//transfiere el control de esta torre al nuevo puente
									clearBlock((short)coordX, (short)coordY);
									
									//asigna la torre a la nueva via
									via_Extendida.addTower(tempAT);
									tempAT.attachToRailWay(via_Extendida);
									
									//indica que ya no debe comprobar este extremo A
									extremo_mirror_A=0;
									
								}
								
							}
							
							//comprueba si el sprite B tiene una torre arriba
							if (extremo_mirror_B !=0 ){
								
								if (coordY==z2 || coordY==z2-1){
									
									//transfiere el control de esta torre al nuevo puente
									clearBlock((short)coordX, (short)coordY);
									
									//asigna la torre a la nueva via
									via_Extendida.addTower(tempAT);
									tempAT.attachToRailWay(via_Extendida);
									
									//indica que ya no debe comprobar este extremoB
									extremo_mirror_B=0;
									
								}
								
							}	
							
						}						
						
					}//fin vertical/horizontal
					
					
					
					//	Si el flag de este sprite (o los dos flags) ya estan en cero entonces 
					//	ya se encontraron las torres de los dos extremos, entonces se rompe el 
					//	bucle para no seguir comprobando innecesariamente
					if ((extremo_mirror_A ==0 ) &&(extremo_mirror_B ==0)) break;
					
				}
				
			}
			
			
		}
		

		/////////////////////////////////////////////////////////////////
		//END BUCLE PARA VERIFICAR SI HAY TORRES EN LA ZONA DE LA VIA
		/////////////////////////////////////////////////////////////////
			
		
		////////////////////////////////////////////////////////////////////////
		//ASIGNA EL INDICE A ESTA VIA
		////////////////////////////////////////////////////////////////////////
		via_Extendida.mIndiceRWTM=retorno;
		
		
		return retorno;
	
	}
	
	
	/**
	 * Copies every tower reference to destino and re-attaches it, then empties the source list, so
	 * each tower is listed by one rail only. The source list must hold only TorreAntiTanque.
	 */
	private static void moveTowers(RailWaySprite origen, RailWaySprite destino){
		
	//pasa todas las torres de una via a la otra
		ArrayList vectorTorres=origen.mAL_TorresAT;
		int numCosas=vectorTorres.size();
		
		TorreAntiTanque tempTorre;
		
		//copia punteros de origen a destino
		for (byte m=0; m<numCosas; m++){
			
			//fuerza tipo
			tempTorre=(TorreAntiTanque) vectorTorres.get(m);
			
			//copia referencia al nuevo puente
			destino.addTower(tempTorre);
			
			//asigna la nueva referencia al puente a la torre
			tempTorre.attachToRailWay(destino);
			
		}
		
		//borra lista de torres de la via vieja
		vectorTorres.clear();
		
	}

	
	/**
	 * Subtracts first and rolls back if the balance goes negative, so a cost equal to the balance
	 * is accepted. Example: 50 with cost 50 leaves 0 and returns true. Cost 60 returns false and
	 * leaves 50.
	 */
	public static boolean spendCoins(int nCoins){
		
		GameState.money-=nCoins;
		
		if ( GameState.money<0){
			
			GameState.money+=nCoins;
			return false;
			
		}
		
		return true;
        
	}
	

	/////////////////////////////////////////////////////////////////////////////////
	//NOTIFICA A TODOS LAS VIAS QUE REGENEREN SUS LISTAS COMO EL INICIO DEL JUEGO
	/////////////////////////////////////////////////////////////////////////////////
	
	public final void notifyRailWays(){
		
		RailWaySprite mVia;
		int numCosas=mAL_RWS.size();
		for (byte m=0; m<numCosas; m++){
			
			mVia=(RailWaySprite) mAL_RWS.get(m);
			if (mVia!=null){
				
				mVia.notifyTowers();
				
			}
			
		}		
		
		
	}
	
	//-----------------------------------------------------------
	//  REGENERA LAS VIAS EN EL MAPA
	//-----------------------------------------------------------
	public final void rebuildRails(){
		

		// stage records the last step reached, so the log shows where an exception came from.
		int stage=2;
		
		try{
			
			//recorre todos los puentes
			for (byte m=0; m<mAL_RWS.size(); m++){
				
				stage=3;
				
				RailWaySprite mVia=(RailWaySprite) mAL_RWS.get(m);
				if (mVia!=null){
					
					//reasigna indice a la via
					stage=4;
					// Ids are reassigned to list positions 0..n-1. placeBridge then rewrites each
					// rail's cells with the new id so the map and the sprites agree.
					mVia.mIndiceRWTM=m;					
					
					//regenera la via en el mapa y lista de torres en su interior
					stage=5;
					// A rail that cannot be placed is removed with its towers. Both the tower
					// costs and the rail cost go back to the player.
					if (!placeBridge(mVia.mPuntos, mVia.mHorizontal, mVia.mIndiceRWTM)){						
						
						//devuelve todas las torres antitanque a la cuenta de usuario
						refundTowers(mVia);
						
						//elimina sprite via del mapa 
						removeRailWay(mVia);
						m--;
						
						//recarga cartera de recursos del usuario
						GameState.money+=GameState.baseCosts[4];
						
					}
					
					stage=5;

				}else{
					
					stage=4;
					
				}
				
			}
			
		}catch(Exception ex){
			
			com.flurry.android.e.a("regenera_Posicion_Vias()", "Error = "+stage+ " Ex = "+ex.toString(), this.getClass().getName());
			
		}
		
	}
	
	
	//-----------------------------------------------------------
	//  COMPRUEBA SI TODAS LAS TORRES ANTITANQUE DE LAS VIAS TIENEN CONTROL DE LAS VIAS
	//-----------------------------------------------------------
	public final void checkTowerRoutes(){
		
		final int numPuentes=mAL_RWS.size();
		
		for (byte m=0; m<numPuentes; m++){
			
			//captura la via
			RailWaySprite mVia=(RailWaySprite) mAL_RWS.get(m);
			
			if (mVia!=null){
				
				//captura referencia a torres AT de la via
				final ArrayList mAL_Torres=mVia.mAL_TorresAT;
				int numTorres=mAL_Torres.size();
						
				for (byte k=0; k<numTorres; k++){
					
					TorreAntiTanque temAT=(TorreAntiTanque) mAL_Torres.get(k);				
					
					// A tower colliding with its rail is taken out of the list while
					// checkTowerRoute runs. It is put back, at the end of the list, only if a
					// route opens. Otherwise it is refunded its full mCoste and released.
					if (mVia.collidesWithTower(temAT)){
						
						//por si borra la torre pulsada, borra la referencia con flag en cero
						mAL_Torres.remove(k);
						
						//comprueba si puede abrir cualquier ruta con esta nueva torre
						if (!mVia.checkTowerRoute(temAT)){
							
							//como no fue posible abrir rutas devolver recursos
							
							//reembolsa el costo al jugador
							GameState.money+=temAT.mCoste;
							
							//quita la torre del mapa de torres del juego
							mAL_TorresObstaculo.remove(temAT);
							
							//fuerza el final del bucle
							numTorres=mAL_Torres.size();
							// After the removal the next tower slides into slot k. Stepping k back
							// with a refreshed numTorres visits it next.
							k--;
							
							//libera memoria de la torre
							temAT.release();
							
						}else{
							
							//como fue posible abrir una nueva ruta
							//restaura la torre a la lista de vias de la via padre
							mAL_Torres.add(temAT);
							// The next tower slid into slot k; stepping k back visits it next.
							k--;
							
						}
						
					}//fin if collides					
					
				}//fin for k				
				
				
			}//fin if
			
		}//fin for l
		
	}
	
	
	/**
	 * Drains the rail's tower list from the front, re-reading the size after each removal. Each
	 * tower is refunded its full mCoste and dropped from mAL_TorresObstaculo before release.
	 */
	private void refundTowers( RailWaySprite via ){
		
		//captura la via
		ArrayList mAL_Torres=via.mAL_TorresAT;
		
		//recoge el cuerpo de la lista para reembolsar torres
		int numTorres=mAL_Torres.size();
		TorreAntiTanque temAT;
		
		while (numTorres>0){
			
			temAT=(TorreAntiTanque) mAL_Torres.get(0);
			
			//reembolsa el costo al jugador
			GameState.money+=temAT.mCoste;
			
			//quita la torre del mapa de torres del juego
			mAL_TorresObstaculo.remove(temAT);
			
			//quita la torre de la lista de torres de esta via
			mAL_Torres.remove(0);
			numTorres=mAL_Torres.size();
			
			//libera memoria de la torre
			temAT.release();
			
		}
		
	}
	

	//-----------------------------------------------------------
	//  PONE PUENTE SOBRE LAS VIAS
	//-----------------------------------------------------------
	private boolean placeBridge(Punto[] puntos, boolean horizontal, int indice){
		
		//captura la dos primeras coordenadas de los puntos guias del puente
		int l,t,r,b;
		// Marks a rail two cells wide between puntos[0] and puntos[1], two steps per pass,
		// overwriting the cells without checking what was there. Horizontal rails use rows t and
		// t+1: columns at an even offset from k1 get 1 over 3, and the next column gets 2 over 4.
		// Example: k1=4, k2=7 gives 4 and 6 as 1/3, and 5 and 7 as 2/4. With k2=6, column 6 gets
		// only 1/3.
		l=t=r=b=0;
		short k1,k2;
		k1=k2=0;
		
		int error=0;
		
		try{
		
			if (horizontal){
						
				k1=puntos[0].mX;
				k2=puntos[1].mX;
				t=puntos[0].mY;
				b=t+1;
				
				error=1;
				r=0;
				
				for (l=k1; l<=k2; l+=2){
					
					//borra casillas que puedan estar llenas
					mMapaRW[l][t].mVacia=false;
					mMapaRW[l][b].mVacia=false;
					
					//Marco las parte de arriba del puente
					mMapaRW[l][t].mTipoVia = 1;
					mMapaRW[l][t].mIndiceRW=indice;
					
					//Marco las parte de abajo del puente
					mMapaRW[l][b].mTipoVia = 3;
					mMapaRW[l][b].mIndiceRW=indice;
					
					r=l+1;
					
					if (r<=k2){
						
						error=2;
						
						//borra casillas que puedan estar llenas
						mMapaRW[r][t].mVacia=false;
						mMapaRW[r][b].mVacia=false;
						
						//Marco las parte de arriba del puente
						mMapaRW[r][t].mTipoVia = 2;	
						mMapaRW[r][t].mIndiceRW=indice;
						
						//Marco las parte de abajo del puente
						mMapaRW[r][b].mTipoVia = 4;
						mMapaRW[r][b].mIndiceRW=indice;
						
					}
					
				}
				
			}else{//Puentes verticales
	
				//cordenadas temporales de los dos extremos del puente
				//coordenadas del punto superior
				k1=puntos[0].mY;
				k2=puntos[1].mY;
				l=puntos[0].mX;
				//coordenada intermedia donde descansan las torres
				r=l+1;
					
				error=3;
				b=0;
				
				// Vertical rails use columns l and l+1. Rows at an even offset from k1 get 8 and
				// 9, and the odd rows get 10 and 11.
				for (t=k1; t<=k2; t+=2){
					
					//borra casillas que puedan estar llenas
					mMapaRW[l][t].mVacia=false;
					mMapaRW[r][t].mVacia=false;
					
					//Marco las parte de arriba del puente
					mMapaRW[l][t].mTipoVia=8;
					mMapaRW[l][t].mIndiceRW=indice;
					
					mMapaRW[r][t].mTipoVia=9;
					mMapaRW[r][t].mIndiceRW=indice;
					
					b=t+1;
					
					if (b<=k2){
						
						error=4;
						
						//borra casillas que puedan estar llenas
						mMapaRW[l][b].mVacia=false;
						mMapaRW[r][b].mVacia=false;
						
						//Marco las parte de abajo del puente
						mMapaRW[l][b].mTipoVia=10;
						mMapaRW[l][b].mIndiceRW=indice;
						
						mMapaRW[r][b].mTipoVia=11;	
						mMapaRW[r][b].mIndiceRW=indice;
						
					}
					
				}//fin for
				
			}//fin if
			
			return true;
		
		}catch(Exception ex){
			
			// error and the coordinates live outside the try so the log shows how far the loop got
			// when an index left the map.
			com.flurry.android.e.a("ponPuente_enMapa()", "Error = "+error+ " l="+l+ " t="+t+ " r="+r+ " b="+b+ " k1="+k1+ " k2="+k2+" Ex = "+ex.toString(), this.getClass().getName());			
			return false;
			
		}
		
	}
	
	
	//-----------------------------------------------------------
	//  LIMPIA UNA CELDA DE OBJETOS DE VIA
	//-----------------------------------------------------------
	private void clearCell(int coordX, int coordZ, int indiceViaViejo){
		
		//captura la celda
		int viaIndice=mMapaRW[coordX][coordZ].mIndiceRW;
		
		//comprueba si pertenece a la via vieja
		if ((viaIndice<0)||(viaIndice==indiceViaViejo)){
		
			// The cell is cleared only if it has no rail or belongs to the rail being removed, so
			// cells another rail took over keep their rail. It becomes vacant again only when no
			// object lies on it.
			mMapaRW[coordX][coordZ].mTipoVia=0;
			mMapaRW[coordX][coordZ].mIndiceRW=-1;
			
			if (mMapaRW[coordX][coordZ].mTipoCosa==0){
				
				mMapaRW[coordX][coordZ].mVacia=true;
				
			}
				
			
		}
		
	}
	
	
	//-----------------------------------------------------------
	//  LIMPIA TODAS LAS VIAS CREADAS
	//-----------------------------------------------------------
	public final void clearRailPool(){
		
		pool.clearAll();
		
	}
	
	
	//-----------------------------------------------------------
	//  REINICIA MAPA DE TORRES Y VIAS
	//-----------------------------------------------------------
	public final void reset(){
		
		//Matriz del mapa de via y torres
		for (short x = 0; x < mNumColumnas; x++) {

			for (short z = 0; z < mNumFilas; z++) {
								
				//marca celda como vacia
				mMapaRW[x][z].mVacia=true;
				
				//Titulo para el tipo de via 
				mMapaRW[x][z].mTipoVia = 0;
				
				//marca el tipo de objeto sobre mapa
				mMapaRW[x][z].mTipoCosa=0;
												
				//marca indice de via
				mMapaRW[x][z].mIndiceRW=-1;
				
			}//fin for
			
		}//fin for

		//vacia el vector de puentes 
		mAL_RWS.clear();
		
		//inicializa indice para dar ID al puente
		mRW_Indice=0;
		
		//vacia el vector de torres
		mAL_TorresObstaculo.clear();
		
		//vacia el vector de cosas libres
		mAL_CosasLibre.clear();
		
		//vacia el vector de torres libres
		mAL_TorresLibre.clear();
		
		//vacia el vector de Torres de Laser
		mAL_Torres_Laser.clear();
		
		//Establece la cantidad inicial de recursos
		GameState.money=200;
		
	}
	
	
	
	//-----------------------------------------------------------
	//  COMPRUEBA SI ES POSIBLE CAMINAR EN UN CELDA DEL MAPA
	//-----------------------------------------------------------
	public final boolean canPlaceAt(int coordX, int coordZ, boolean horizontal){
		
		// Tests whether the lane two cells wide starting at (coordX, coordZ) can be crossed.
		// Horizontal uses this cell and the one below; vertical uses this cell and the one to the
		// right. Any index outside the map yields false.
		CeldaRW celdaTemp;
		byte tipoCasilla;
		byte miniSector;
		boolean retorno=false;		
		
		try{
			
			if (horizontal){
				
				celdaTemp=mMapaRW[coordX][coordZ];			
				
					//comprueba si es celda vacia
				if (celdaTemp.mVacia==false){					

					//como no es libre comprueba si es una via libre hacia el Este
					tipoCasilla=celdaTemp.mTipoVia;
					
					miniSector=celdaTemp.mTipoCosa;
					
					//si es una via comprueba si es la parte superior horizontal, la unica por la que se puede caminar en vias inicialmente
					if (tipoCasilla!=0){	
						
						//si es una via Norte o Sur
						if (tipoCasilla==1 || tipoCasilla==2){
							
							// Only the top-row pieces 1 and 2 of a horizontal rail are walkable.
							// Lower pieces 3 and 4 are not.
							retorno=true;
							
						}								
						
					}else{
						
						//no es via, es otra cosa, o es tierra vacia
						if (miniSector !=0){
							
							//son objetos
							if (miniSector < 7){
								
								// tipoCosa 1..6 are passable objects; mines are marked 1. 7 and 8,
								// the top of an anti-tank block, are passable too. 9, 10, 12
								// (missile) and 13 (laser) are not.
								retorno=true;
								
							}else{
								
								if (miniSector==7 || miniSector==8){
									
									//es una puente libre por donde caminar (con RW blocker)
									retorno=true;									
									
								}
								
							}							
							
						}else{
							
							//es una celda de terreno vacio
							retorno=true;
							
						}				
						
					}					
					
				}else{
					
					//es una celda sin objetos, y por comprobar su tipo de terreno
					//es una casilla vacia pero hay que comprobar si 
					//desde el Sur se puede caminar sobre tierra
					celdaTemp=mMapaRW[coordX][coordZ+1];
					
					//comprueba si es celda vacia
					if (celdaTemp.mVacia==false){
						
						// With the top cell vacant, the lane is blocked if the cell below holds
						// any rail piece or a tipoCosa of 7 or more.
						tipoCasilla=celdaTemp.mTipoVia;
						miniSector=celdaTemp.mTipoCosa;
						
						//si es una via comprueba si es la parte superior horizontal, la unica por la que se puede caminar en vias inicialmente
						if (tipoCasilla!=0 || miniSector>=7){
							
							//no es posible caminar sobre esta celda
							retorno=false;							
							
						}else{								
							
							//es una celda de terreno vacio o con arboles, y es libre
							retorno=true;
							
						}
						
					}else{
						
						//es una celda de terreno vacio y libre
						retorno=true;
						
					}//fin if 				
					
				}//fin	comprueba si Norte vacio
				
			}else{			
				
				celdaTemp=mMapaRW[coordX][coordZ];
				
				//comprueba si es celda vacia
				if (celdaTemp.mVacia==false){					

					//como no es libre comprueba si es una via libre hacia el Sur
					tipoCasilla=celdaTemp.mTipoVia;
					miniSector=celdaTemp.mTipoCosa;
					
					//si es una via comprueba si es la parte superior verticales, la unica por la que se puede caminar en vias inicialmente
					if (tipoCasilla!=0){	
						
						//si es una via Este u Oeste
						if (tipoCasilla==8 || tipoCasilla==10){
							
							retorno=true;
							
						}								
						
					}else{
						
						//no es via, es otra cosa, o es tierra vacia
						if (miniSector!=0){
							
							//son objetos
							if (miniSector<7){
								
								retorno=true;
								
							}else{
								
								// Vertical lanes pass over the left cells 7 and 9 of an anti-tank
								// block.
								if (miniSector==7 || miniSector==9){
								
									//es una puente libre por donde caminar (con RW blocker)
									retorno=true;
								
								}
							}
							
						}else{
							
							//es una celda de terreno vacio
							retorno=true;
							
						}				
						
					}					
					
				}else{
					
					//es una celda sin objetos, y por comprobar su tipo de terreno
					//es una casilla vacia pero hay que comprobar si 
					//desde el Sur se puede caminar sobre tierra
					celdaTemp=mMapaRW[coordX+1][coordZ];					
					
					//comprueba si es celda vacia
					if (celdaTemp.mVacia==false){
						
						// Same test on the cell to the right: any rail piece or a tipoCosa of 7 or
						// more blocks the lane.
						tipoCasilla=celdaTemp.mTipoVia;
						miniSector=celdaTemp.mTipoCosa;
						
						//si es una via comprueba si es la parte superior horizontal, la unica por la que se puede caminar en vias inicialmente
						if (tipoCasilla!=0 || miniSector>=7){
							
							//no es posible caminar sobre esta celda
							retorno=false;							
							
						}else{								
							
							//es una celda de terreno vacio o con arboles, y es libre
							retorno=true;
							
						}
						
					}else{
						
						//es una celda de terreno vacio y libre
						retorno=true;
						
					}//end else2				
					
				}//end else isVacio
				
			}//end else==vertical
			
			return retorno;
			
		}catch(Exception ex){
			
			return false;
			
		}		
		
	}
	
	
	//-----------------------------------------------------------
	//  CAPTURA EL INDICE DE LA VIA DEL BLOQUE NORTE
	//-----------------------------------------------------------
	public final int getRailIndexAt(int coordX, int coordZ){
		
		// Returns the rail id of the cell below when this cell is a walkable rail piece (1, 2, 8
		// or 10) and the cell to its right holds any rail piece. Otherwise, and outside the map,
		// the result is -1.
		int retorno=-1;
		
		try{
			
			//si esta en la parte izquierda del bloque entonces posible indice del bloque vecino
			//para proteger un sprite SE
	
			if (mMapaRW[coordX][coordZ].mTipoVia==1 ||
				mMapaRW[coordX][coordZ].mTipoVia==2 ||
				mMapaRW[coordX][coordZ].mTipoVia==8 ||
				mMapaRW[coordX][coordZ].mTipoVia==10){						
				
				//si su vecino Este es una via
				if (mMapaRW[coordX+1][coordZ].mTipoVia>0){					
					
					//toma el indice del Sur (el del Este es igual)
					retorno=mMapaRW[coordX][coordZ+1].mIndiceRW;
					
				}
				
			}
			
			return retorno;
			
		}catch(Exception ex){
			
			return -1;
			
		}		
		
	}
	
		

	//-----------------------------------------------------------
	//  PONE OBJETO CON COSTE EN LA POSICION SELECCIONADA
	//-----------------------------------------------------------
	public final boolean placeTower(ObjetoCoste coste, short coordX, short coordZ, boolean makeCharge){
		
		boolean retorno=true;

		//captura el tipo del objeto
		int tipoObjeto=coste.mTipo;
		
		//comprueba si hay recursos suficientes para pagar el objeto coste
		if (makeCharge){
			
			// Payment comes before registration, so a failed payment returns false with nothing
			// placed. With makeCharge false the object is placed at no cost.
			if (!spendCoins(coste.mCoste)){
				
				return false;
				
			}
			
		}
		
		//registra el objeto segun su tipo
		switch (tipoObjeto){
		
			// Each tower type stamps its own tipoCosa: 12 for missile, 7..10 for anti-tank, 13 for
			// laser, 1 for mines. canPlaceAt and assignRailWay read these values.
			case 0:	 						
				
				//fuerza modelo
				TorreMisil tempTM=(TorreMisil)coste;				
				
				//incluir en el mapa y en vector
				mAL_TorresObstaculo.add(tempTM);
				
				//pone bloque a la celda
				this.markBlock(coordX, coordZ, (byte)12);
				
				break;
	
			case 1:	
				
				//fuerza modelo
				TorreAntiTanque tempAT=(TorreAntiTanque)coste;
				
				//incluir en el mapa y en vector
				mAL_TorresObstaculo.add(tempAT);
				
				// An anti-tank tower that already has a railSprite rides on the rail and blocks no
				// cells of its own.
				if (tempAT.railSprite==null){
					
					//pone bloque a las celda si es una torre libre cercana a un tunel
					this.markBlock(coordX, coordZ, (byte)7);
					
				}
				
				break;
	
			case 2:	
				
				//fuerza modelo
				TorreLaser tempTorreLaser=(TorreLaser)coste;
				
				//incluir en el mapa y en vector de las torres
				mAL_TorresObstaculo.add(tempTorreLaser);
				// Laser towers are listed twice; removeObject takes them out of both lists.
				mAL_Torres_Laser.add(tempTorreLaser);
				
				//pone bloque a la celda
				this.markBlock(coordX, coordZ, (byte)13);							
				
				break;
				
			// Mines use tipoCosa 1, below 7. Their cells are marked not vacant but stay walkable.
			case 3:
				
				//fuerza modelo
				TorreMinas tempTMinas=(TorreMinas)coste;
				
				//incluir en el mapa y en vector
				mAL_TorresLibre.add(tempTMinas);
				
				//pone paso libre a la celda
				this.markBlock(coordX, coordZ, (byte)1);
				
				break;
	
		}
	
		return retorno;
		
	}
	
	
	//-----------------------------------------------------------
	//  PONE OBJETO CON COSTE EN LA POSICION SELECCIONADA
	//-----------------------------------------------------------
	public final boolean placeTower(ObjetoCoste coste, short coordX, short coordZ){
		
		return placeTower(coste,coordX,coordZ,true);
		
	}
	
	
	//-----------------------------------------------------------
	//  QUITA UNA VIA DEL MAPA
	//-----------------------------------------------------------
	private void removeRailWay(ObjetoCoste coste){
		
		// Takes the sprite out of mAL_RWS first, clears its span with clearCell using its id, then
		// returns it to the pool. After an exception it is still recycled once the error is
		// logged.
		int codError=0;
		short k1,k2;
		k1=k2=0;
		int l,t,r,b;
		l=t=r=b=0;

		RailWaySprite mVia=(RailWaySprite) coste;		
		
		mAL_RWS.remove(mVia);	
		
		// Puntos del Via
		Punto[] puntos=mVia.mPuntos;
		boolean horizontal=mVia.mHorizontal;
		
		//Captura indice del puente
		final int viaIndice=mVia.mIndiceRWTM;
		
		try{
			
			if (horizontal){   // Vía Horizontal
				
				k1=puntos[0].mX;
				k2=puntos[1].mX;
				t=puntos[0].mY;
				b=t+1;
				l=k1;
				
				codError=1;
				
				//Recorro las casillas horizontales recorridas por el trayecto
				while(l<=k2){										
					
						
						//borra primer costo del puente
						clearCell(l, t, viaIndice);
						clearCell(l, b, viaIndice);
						r=l+1;
						//verifica si existe un sector más
						if(r<=k2){	
							
							codError=2;
							
							//borra parte alta de segundo costo
							clearCell(r, t, viaIndice);
							
							//borra parte baja de segundo costo
							clearCell(r, b, viaIndice);
							
						}
						l+=2;
						
					}//fin while
				
				//devuelve el sprite al Pool
				mVia.recycle();
				
				
			}else{	//Vía Vertical
				
				k1=puntos[0].mY;
				k2=puntos[1].mY;					
						
				l=puntos[0].mX;
				r=l+1;
				t=k1;
				
				codError=3;
				
				//Recorro las casillas verticales recorridas por el trayecto
				while(t<=k2){
	
					//borra lado izquierdo del puente
					clearCell(l, t, viaIndice);
					
					//borra lado derecho del puente
					clearCell(r, t, viaIndice);
						
					//verifica si existe un sector más
					b=t+1;
					if(b<=k2){
						
						codError=4;
						
						//borra lado izquierdo de segundo puente
						clearCell(l, b, viaIndice);
						
						//borra lado derecho de segundo del puente
						clearCell(r, b, viaIndice);
						
					}
												
					t+=2;
					
				}//fin while
								
				//devuelve el sprite al Pool
				mVia.recycle();
			
			}//fin if
		
		}catch(Exception ex){			
		
			com.flurry.android.e.a("quitaPuente_deMapa()", "Error ="+codError + " l="+l+ " t="+t+ " r="+r+ " b="+b+ " k1="+k1+ " k2="+k2+ " Ex = "+ex.toString(), this.getClass().getName());
			mVia.recycle();
			
		}
		
		
	}
	
	
	//-----------------------------------------------------------
	//  QUITA OBJETO SELECCIONADO
	//-----------------------------------------------------------
	public final void removeObject(ObjetoCoste coste){
		
		
		// Selling returns half of mCoste. The compound assignment converts the float half back to
		// the type of recursos.
		int tipoObjeto;

		//devuelve costo del objeto al usuario
		GameState.money+=(coste.mCoste*0.5F);
		
		tipoObjeto=coste.mTipo;
		
		//si el tipo es menor a cuatro entonces es una torre (no puente)
		if (tipoObjeto<4){
			
			
			tipoObjeto=coste.mTipo;					
			Torre tempTorre=(Torre)coste;				
			// Pixel position to map cell, at 32 pixels per cell.
			short arrayPosX=(short) (tempTorre.mPosition_Left/32);
			short arrayPosZ=(short) (tempTorre.mPosition_Top/32);
			
			//quita la torre segun su tipo
			switch (tipoObjeto){
			
				case 0:				
					
					//fuerza modelo
					TorreMisil tempTM=(TorreMisil)coste;
					
					//remueve en el mapa y en el vector
					mAL_TorresObstaculo.remove(tempTM);
					
					//limpia el bloque del mapa
					this.clearBlock(arrayPosX, arrayPosZ);
					
					break;
		
				case 1:
					
					//fuerza modelo
					TorreAntiTanque tempAT=(TorreAntiTanque)coste;
					
					//remueve en el mapa y en el vector
					mAL_TorresObstaculo.remove(tempAT);
					
					// An anti-tank tower riding a rail never marked a block of its own in
					// placeTower, so its cells are left to the rail.
					if (tempAT.railSprite==null){
						
						//limpia el bloque del mapa si es que no es una torre libre cercana a un tunel
						this.clearBlock(arrayPosX, arrayPosZ);
						
					}						
					
					break;
		
				case 2:	
					
					//fuerza modelo
					TorreLaser tempTorreLaser=(TorreLaser)coste;
					
					//remueve en el mapa y en el vector de las torres
					mAL_TorresObstaculo.remove(tempTorreLaser);
					mAL_Torres_Laser.remove(tempTorreLaser);
					
					//limpia el bloque del mapa
					this.clearBlock(arrayPosX, arrayPosZ);						
					
					break;
					
				case 3:
					
					//fuerza modelo
					TorreMinas tempTMinas=(TorreMinas)coste;
					
					//remueve en el mapa y en el vector
					mAL_TorresLibre.remove(tempTMinas);
					
					//limpia el bloque del mapa
					this.clearBlock(arrayPosX, arrayPosZ);
					
					break;
		
			}				
			
				
			
			//comprueba si es Torre Antitanque entonces...
			if (tipoObjeto==1){
				
				//fuerza modelo
				TorreAntiTanque tempAT=(TorreAntiTanque)coste;
				
				//captura referencia al puente al cual pertenece la torre
				RailWaySprite mVia=tempAT.railSprite;
				
				// The tower is also detached from its rail's tower list before it is released.
				if (mVia!=null){
					
					//quita la torre de la lista de compras del sprite RailWay
					mVia.removeTower(tempAT);
					
				}
				
					
			}
			
			
			//recicla el objeto coste
			tempTorre.release();	
		
		}else{	//El objeto es un puente... comienza el proceso
			
			// Type 4 and above is a rail. Half its cost was already refunded above.
			removeRailWay(coste);
			
		}
	
	}
	
	
	
	//-----------------------------------------------------------
	//  PONE BLOQUE DE 4 CASILLAS COMO OBSTACULO EN EL MAPA
	//-----------------------------------------------------------
	private boolean markBlock(short arrayPosX, short arrayPosZ, byte bloqueoTipo){
		
		//Marca las 4 casillas como ocupadas en el mapa
		mMapaRW[arrayPosX][arrayPosZ].mVacia=false;
		mMapaRW[arrayPosX+1][arrayPosZ].mVacia=false;
		mMapaRW[arrayPosX][arrayPosZ+1].mVacia=false;
		mMapaRW[arrayPosX+1][arrayPosZ+1].mVacia=false;
		
		//Marca las 4 casillas como vario tipo en el mapa
		if (bloqueoTipo==7){
			
			// Marks the 2x2 block x..x+1, z..z+1 as occupied without testing it first. Type 7 is
			// spread as 7, 8, 9, 10 so each cell tells which corner of an anti-tank block it is.
			mMapaRW[arrayPosX][arrayPosZ].mTipoCosa=7;
			mMapaRW[arrayPosX+1][arrayPosZ].mTipoCosa=8;
			mMapaRW[arrayPosX][arrayPosZ+1].mTipoCosa=9;
			mMapaRW[arrayPosX+1][arrayPosZ+1].mTipoCosa=10;
			
		}else{
			
			mMapaRW[arrayPosX][arrayPosZ].mTipoCosa=bloqueoTipo;
			mMapaRW[arrayPosX+1][arrayPosZ].mTipoCosa=bloqueoTipo;
			mMapaRW[arrayPosX][arrayPosZ+1].mTipoCosa=bloqueoTipo;
			mMapaRW[arrayPosX+1][arrayPosZ+1].mTipoCosa=bloqueoTipo;
			
		}
		
		return true;
		
	}
	
	
	//-----------------------------------------------------------
	//  LIBERA BLOQUE DE 4 CASILLAS COMO OBSTACULO EN EL MAPA
	//-----------------------------------------------------------
	private void clearBlock(short arrayPosX, short arrayPosZ){
		
		//Marca las 4 casillas como vacias en el mapa
		
		clearCellObject(arrayPosX, arrayPosZ);
		clearCellObject(arrayPosX+1, arrayPosZ);
		clearCellObject(arrayPosX, arrayPosZ+1);
		clearCellObject(arrayPosX+1, arrayPosZ+1);
		
		
		
	}
	
	private void clearCellObject(int coordX, int coordZ){
		
		//captura la celda
		mMapaRW[coordX][coordZ].mTipoCosa=0;
		
		//comprueba que no tenga via
		if (mMapaRW[coordX][coordZ].mTipoVia==0){
		
			mMapaRW[coordX][coordZ].mVacia=true;
			
		}
			
		
	}
	
	//-----------------------------------------------------------
	//  CAPTURA EL PUENTE USANDO EL ID
	//-----------------------------------------------------------
	public final RailWaySprite getRailSprite(int indiceId){
		
		RailWaySprite mVia=null;
		int numPuentes;
		
		if (mAL_RWS!=null){	
			
			numPuentes=mAL_RWS.size();				
			
			for (byte j=0; j<numPuentes; j++){
				
				//captura puentes y compara ids
				mVia=(RailWaySprite) mAL_RWS.get(j);
				
				if (mVia!=null){
					
					// Matches on the sprite's id, mIndiceRWTM, not on its position in the list.
					if (mVia.mIndiceRWTM==indiceId){
						
						return mVia;
						
					}
					
				}
				
			}
			
		}
		
		
		return null;
		
	}
	
	
	//-----------------------------------------------------------
	//  CAPTURA EL INDICE RW DADO UN CELDA EN EL MAPA
	//-----------------------------------------------------------
	public final int findRailIndex(int coordX, int coordZ){
		
		int retorno=-1;
		
		try{
			
			// -1 means no rail, both for a cell without one and for coordinates outside the map.
			retorno=mMapaRW[coordX][coordZ].mIndiceRW;
			
		}catch(Exception ex){}	
		
		return retorno;	
		
		
	}
	
	
	//-----------------------------------------------------------
	//  ELIMINA TODS LAS VIAS TEMPORALES
	//-----------------------------------------------------------
	public final void clearRails(){
		
		RailWaySprite mVia;
		// Works on the pool's temporary rail list. Each rail refunds its towers and the full rail
		// cost.
		final int nRailWays= pool.mAL_RW_Temporal.size();
		
		//Quita todas las vias recorriendo la lista desde el primero hasta el ultimo
		for (byte m=0; m<nRailWays; m++){
			
			//captura la via
			mVia=(RailWaySprite) pool.mAL_RW_Temporal.get(m);
			
			//devuelve todas las torres antitanque a la cuenta de usuario
			refundTowers(mVia);
			
			//elimina sprite via del mapa 
			removeRailWay(mVia);
			
			//recarga cartera de recursos del usuario
			GameState.money+=GameState.baseCosts[4];
			
			
		}
		
		
	}
	
	
	


}
