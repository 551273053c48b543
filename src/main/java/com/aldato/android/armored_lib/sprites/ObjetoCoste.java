package com.aldato.android.armored_lib.sprites;

import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameState;

import java.io.Serializable;

public abstract class ObjetoCoste implements GameConstants, Serializable {
	private static final long serialVersionUID = 1L;
	
	public byte mLevel;
	
	public int mCoste;
	
	public String[] mTextoSell_Upgrade;
	public int[] mCostesSell_Upgrade;
	
	public byte mTipo;
	
	protected boolean mRangeUP;

	/** Setup del objeto y sus costes asociados a la venta y las mejoras */
	public final void setup(byte mTipoSetup) {
		mTipo = mTipoSetup;
		mLevel = 0;
		mRangeUP = false;

		mCoste = GameState.baseCosts[mTipo];

		// Type 4 gets only the sell entry, so indices 1 to 3 exist only for other types.
		if(mTipo == 4) {
			// Si s√≥lo puede vender
			mTextoSell_Upgrade = new String[1];
			mCostesSell_Upgrade = new int[1];
			
			// Carga los array
			refreshPrices();
		} else {
			mTextoSell_Upgrade = new String[4];
			mCostesSell_Upgrade = new int[4];		
			
			// Carga los array
			refreshPrices();
		}
	}
	
	public final void setMaxLevel() {
		// Sin coste para subida o mejoras
		mCoste = 0;
		// With mCoste 0, every price is 0. Level 2 hides upgrades 1 and 2, but range stays offered
		// until mRangeUP is set.
		mLevel = 2;
		
		// Vuelve a cargar los arrays
		refreshPrices();
	}

	private void refreshPrices() {
		//Costes: Son prefijo de los mensajes y contadores
		//de valor estático añadidos tras el mensaje conteniendo
		//el coste para incluir en el texto
		int mCopia;
		
		// ********* M√âTODO COM√öN *********
		// precio recuperado
		mCostesSell_Upgrade[0] = -(int)(mCoste * 0.5f);
		mTextoSell_Upgrade[0] = GameState.sellText + (-mCostesSell_Upgrade[0]) + GameState.costSuffix;

		// Si no son guardianes
		if(mTipo!=4) {
			// ********* M√âTODOS COM√öNES *********
			// precio de la primera mejora
			mCopia = (int)(mCoste*1.8f);

			mCostesSell_Upgrade[1] = mCopia;
			if(mLevel<=0) {
				mTextoSell_Upgrade[1] = GameState.upgrade1Text + mCostesSell_Upgrade[1] + GameState.costSuffix;
			} else {
				mTextoSell_Upgrade[1] = null;
			}

			// Multiplicador de coste para las otras mejoras
			mCopia = (int)(mCopia * 1.8f);
			mCostesSell_Upgrade[2] = mCopia;
			if(mLevel<2) {
				mTextoSell_Upgrade[2] = GameState.upgrade2Text + mCopia + GameState.costSuffix;
			} else {
				mTextoSell_Upgrade[2] = null;
			}

			// ********* M√âTODO COM√öN *********
			// precio incremento de rango (coste doble)
			mCopia = mCoste * 2;

			mCostesSell_Upgrade[3] = mCopia;
			if(!mRangeUP) {
				mTextoSell_Upgrade[3] = GameState.rangeUpText + mCopia + GameState.costSuffix;
			} else {
				mTextoSell_Upgrade[3] = null;
			}
		}
	}

	
	public final int upgrade(byte mLevelTarget) {
		// Comprueba igual o no, a mayor o no, a menor o no...
		int mPlus = -1;
		// Target 3 means the range upgrade, not a level. Targets 1 and 2 are levels and must
		// exceed mLevel, otherwise 0 is returned.
		if(mLevelTarget==3) {
			// mCoste accumulates, so the refund grows. For base 100, upgrading to 1 gives mCoste
			// 280 and a refund of 140.
			mCoste += mCostesSell_Upgrade[3];
			mPlus = 3;
			mRangeUP = true;
		} else {
			if(mLevelTarget <= mLevel)
				return 0;

			mCoste += mCostesSell_Upgrade[mLevelTarget];
			mPlus = mLevelTarget;
			mLevel = mLevelTarget;
		}

		// autoupdate
		refreshLabels();

		// Devuelve el coste a√±adido al total
		return mCostesSell_Upgrade[mPlus]; 
	}
	
	protected final void refreshLabels() {
		int mCopia;
		
		// precio recuperado
		mCostesSell_Upgrade[0] = -(int)(mCoste * 0.5f);
		mTextoSell_Upgrade[0] = GameState.sellText + (-mCostesSell_Upgrade[0]) + GameState.costSuffix;

		if(mLevel <= 0) { // Si es nivel 0 o inferior,
		   // solo hay que actualizar el valor numÈrico
		   // de la primera mejora

			// Coste primera mejora
			mTextoSell_Upgrade[1] =
				GameState.upgrade1Text + mCostesSell_Upgrade[1] + GameState.costSuffix;
		} else {
			if(mLevel < 2) { // si es nivel 1
				// La primera no tiene sentido, la segunda debe abrir
				// la posibilidad de la tercera
				mTextoSell_Upgrade[1] = null;
				// Coste segunda mejora
				// - - - - - - - - - - - - - - - - - - - - 
				// Multiplicador de coste para las otras mejoras
				mCopia = (int)(GameState.baseCosts[mTipo] * 1.8f);
				mCopia = (int)(mCopia*1.8f);
				mCopia -= (int)(GameState.baseCosts[mTipo] * 1.8f);

				// Notifica al array el coste de mejorar y los textos
				mCostesSell_Upgrade[2] = mCopia;
				mTextoSell_Upgrade[2] = GameState.upgrade2Text + mCopia + GameState.costSuffix;
			} else {
				// La primera y la segunda no tienen sentido
				mTextoSell_Upgrade[1] = null;
				mTextoSell_Upgrade[2] = null;
			}
		}

		if(!mRangeUP) { // mejora de rango
			// precio incremento de rango (si se puede ampliar rango y no se ha mejorado aÈn)
			mTextoSell_Upgrade[3] =
				GameState.rangeUpText + mCostesSell_Upgrade[3] + GameState.costSuffix;
		} else {
			// mejora de rango (no se puede a mejorar más el rango)
			mTextoSell_Upgrade[3] = null;
		}
	}
}
