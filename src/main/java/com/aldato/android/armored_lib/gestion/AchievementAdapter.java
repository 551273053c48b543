/*
 * Fills achievement list rows, each showing an entry's name and description and an icon. An active
 * entry's icon is picked from its position in the array, and an inactive entry shows a lock icon.
 * Rows are inflated once and reused, with a ViewHolder kept in the row's tag so later calls skip
 * the view lookups. The position ranges match the order Achievements builds: 0–11 medals, 12–16
 * money, 17–28 destroyed tanks and 29–44 scenario ranks.
 */
package com.aldato.android.armored_lib.gestion;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldato.android.armored_lib.DrawableResources;
import com.aldato.android.armored_lib.LayoutResources;
import com.aldato.android.armored_lib.ViewIdResources;
import com.aldato.android.armoreddefense.gamelite_usa.R;

public final class AchievementAdapter extends ArrayAdapter {

  private final Activity activity;
  /**
   * getView indexes this array directly by position, so it must hold an entry for every row the
   * list asks for.
   */
  private final LogroData[] achievements;

  
  public AchievementAdapter(Activity context,  
		  					LogroData[] achievements) {
    // Because getView is overridden, rows come from its own inflation rather than from the default
    // row ArrayAdapter would build from this layout.
    super(context,R.layout.rowlayout, achievements);
    this.activity=context;
    this.achievements = achievements;
  }
  @Override
  public final View getView(int position, View convertView,
		  					ViewGroup parent) {
					    	
    // A non-null convertView is a row built by an earlier call and already carries its ViewHolder,
    // so only its contents are rewritten.
    View rowView = convertView;
    if(rowView==null) {
	      LayoutInflater inflater=activity.getLayoutInflater();
	      rowView=inflater.inflate(LayoutResources.rowlayout,
	    		  				 null,true);
	      ViewHolder holder=new ViewHolder();
	      holder.title=(TextView) rowView.findViewById(
	    		  					ViewIdResources.titulo);
	      holder.description = (TextView) rowView.findViewById(
	    		  						ViewIdResources.descripcion);
	      holder.icon = (ImageView)rowView.findViewById(ViewIdResources.icon);
	      // Storing the holder on the row lets the single lookup below serve both fresh and
	      // recycled rows.
	      rowView.setTag(holder);
    }
     ViewHolder holder=(ViewHolder) rowView.getTag();

    
     LogroData achievement = achievements[position];
     holder.title.setText(achievement.name);
     holder.description.setText(achievement.description);

     // Inactive entries reach the final else and get the lock icon, while active entries get an
     // icon chosen by position.
     if(achievement.active){
	     // Positions 0–9 share the honor medal, 10 and 11 have their own medals, and 12–16 share
	     // the money icon, matching the medal and money groups Achievements stores at those
	     // indexes.
	     if(position<=9){
	         holder.icon.setImageResource(
	        		 DrawableResources.ach_medalla_honor_37x41);
	     }
	     else if((position==10)){
	         holder.icon.setImageResource(
	        		 DrawableResources.ach_medalla_estrella_37x41);
	     }
	     else if((position==11)){
	         holder.icon.setImageResource(
	        		 DrawableResources.ach_medalla_cruz_37x41);
	     }
	     else if((position>11)&&(position<=16)){
    		 holder.icon.setImageResource(DrawableResources.ach_money_37x41);
	     }

	     if((position>16)&&(position<=16)){
    		 holder.icon.setImageResource(DrawableResources.ach_money_37x41);
	     } 
	     else{
	         // Positions 17–44 take their icon here, and lower positions match no case, so the
	         // icon set above stays. 29–33, 34–38 and 39–43 each share one master icon, one per
	         // tier of five scenario ranks, and 44 has its own.
	         switch(position){
		         case 17:{
		        	 holder.icon.setImageResource(
		        			 DrawableResources.ach_mini_destroyer37x41);
		        	 break;
		         }  
		         case 18:{
		        	 holder.icon.setImageResource(
		        			 DrawableResources.ach_half_destroyer37x41);  
		        	 break;
		         }   
		         case 19:{
		        	 holder.icon.setImageResource(
		        			 DrawableResources.ach_medio_destroyer37x41);
		        	 break;
		         }     
		         case 20:{
		        	 holder.icon.setImageResource(
		        			 DrawableResources.ach_heavy_destroyer37x41);
		        	 break;
		         }      
		         case 21:{
		        	 holder.icon.setImageResource(
		        			 DrawableResources.ach_m1_destroyer37x41);
		        	 break;
		         } 
		         case 22:{
		        	 holder.icon.setImageResource(
		        			 DrawableResources.ach_super_destroyer37x41);
		        	 break;
		         }      
		         case 23:{
		        	 holder.icon.setImageResource(
		        			 DrawableResources.ach_mini_term37x41);
		        	 break;
		         }    
		         case 24:{
		        	 holder.icon.setImageResource(
		        			 DrawableResources.ach_half_term37x41);
		        	 break;
		         }       
		         case 25:{
		        	 holder.icon.setImageResource(
		        			 DrawableResources.ach_medio_term37x41);
		        	 break;
		         } 
		         case 26:{
		        	 holder.icon.setImageResource(
		        			 DrawableResources.ach_heavy_term37x41);
		        	 break;
		         }    
		         case 27:{
		        	 holder.icon.setImageResource(
		        			 DrawableResources.ach_m1_term37x41);
		        	 break;
		         }     
		         case 28:{
		        	 holder.icon.setImageResource(
		        			 DrawableResources.ach_super_term37x41);
		        	 break;
		         }     
		         case 29:
		         case 30:
		         case 31:
		         case 32:
		         case 33:{
    	  			holder.icon.setImageResource(
    	  					DrawableResources.ach_master_1_37x41);
		        	 break;
		         } 
		         case 34:
		         case 35:
		         case 36:
		         case 37:
		         case 38:{
    	  			holder.icon.setImageResource(
    	  					DrawableResources.ach_master_2_37x41);
		        	 break;	         
		         } 
		         case 39:
		         case 40:
		         case 41:
		         case 42:
		         case 43:{
    	  			holder.icon.setImageResource(
    	  					DrawableResources.ach_master_3_37x41);
		        	 break;		         
		         } 
		         case 44:{
    	  			holder.icon.setImageResource(
    	  					DrawableResources.ach_master_of_masters_2_37x41);
		        	 break;		        	 
		         }
	         }
	     }
     }
     else{
		holder.icon.setImageResource(DrawableResources.lock_37x41);
     }
     return rowView;
   }
}
