package com.aldato.android.armoreddefense.gamelite_usa;

import android.os.Handler;

import com.aldato.android.armored_lib.menus.OptionsMenu;
import com.aldato.android.armored_lib.recursos.GameState;
import com.aldato.android.armoreddefense.inapp_google.Consts;
import com.aldato.android.armoreddefense.inapp_google.PurchaseObserver;
import com.aldato.android.armoreddefense.inapp_google.PurchaseRequest;

final class BillingPurchaseListener extends PurchaseObserver 
{

		final GameActivity activity;
	
		public BillingPurchaseListener (GameActivity g, Handler h)
		{
			super(g, h);
			activity = g;
			
		}
	    
	    /**
	     * Called when this app requests a check for in-app billing
	     * @param supported  , indicating whether in-app billing is supported 
	     */
	    @Override
	    public final void onBillingSupported(boolean supported) 
	    {
	    	if(supported){
	    		GameState.billingSupported = true;
	    	}else {
	    		GameState.billingSupported = false;
	    	}
	    }

	    /**
	     * Called when a purchase state changes for an item in the application.
	     *  @param purchaseState  , the new purchase state for a particular item
		 * @param productId    , the product id of that app
	     */
	    @Override
	    public final void onPurchaseStateChange(Consts.PurchaseState purchaseState, String productId) 
	    {

	        if (purchaseState == Consts.PurchaseState.PURCHASED)
	        {

	            if (productId.equals("comprar_paris"))
	            {
	            	GameState.unlockedScenarios[2] = true;
	            } 
	            else if (productId.equals("comprar_alpes"))
	            {
		             GameState.unlockedScenarios[3] = true;
	            }
	            
	            // Salvo el estado del juego
	            		GameState.saveGame();
	            		OptionsMenu.requestLayout(); // Actualizar menu	
	        }
	    }


	    /**
	     * Called when a purchase is completed to display the purchase result
 		 * @param purchase  , the purchased item 
		 * @param responseCode   , the response code of the purchase
	     */
	    @Override
	    public final void onRequestPurchaseResponse(PurchaseRequest purchase, Consts.ResponseCode responseCode) 
	    {
	        if (responseCode == Consts.ResponseCode.RESULT_OK) 
	        {

	            String skuToPurchase = null;

	            skuToPurchase = purchase.productId;
	            
	            GameState.purchasedPoints = 0;
	            
	            if (skuToPurchase.equals("comprar_paris"))
	            {
	            	GameState.unlockedScenarios[2] = true;
	            } 
	            else if (skuToPurchase.equals("comprar_alpes"))
	            {
		             GameState.unlockedScenarios[3] = true;
	            }
	            else if (skuToPurchase.equals("free_comprar_100"))
	            {
	            	 
	  	             GameState.purchasedPoints = 100L;
	  	            
	            }
	            else if (skuToPurchase.equals("free_comprar_300"))
	            {
	            
	  	             GameState.purchasedPoints = 300L;
	  	           
	            }
	            else if (skuToPurchase.equals("free_comprar_500"))
	            {
	            
	  	             GameState.purchasedPoints = 500L;
	  	            
	            }
	            else if (skuToPurchase.equals("free_comprar_1k"))
	            {
	            	
	  	             GameState.purchasedPoints = 1000L;
	  	           
	            }
	            
	          
	            if(GameState.purchasedPoints > 0){
	            	GameState.points +=GameState.purchasedPoints;
			    	  if(GameState.tapForTapOn){
	 	                	activity.syncTapForTapPoints((int)GameState.purchasedPoints); 
	 	                }        	        	
	               activity.pointsChanged = true;
	               activity.uiHandler.post(activity.updatePointsRunnable);
	            }
	            
	            
	            // Salvo el estado del juego
            	GameState.saveGame();
            	OptionsMenu.requestLayout(); // Actualizar menu	
	            
	        } else {
	            if (responseCode == Consts.ResponseCode.RESULT_USER_CANCELED) {
	            } else {
	            }
	        }
	    }


}
