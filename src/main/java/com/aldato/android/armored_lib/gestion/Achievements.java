/*
 * Holds the game's 45 achievements as static state. initAchievements builds them once from string
 * resources into four index ranges: 0–11 medals, 12–16 money earned, 17–28 tanks destroyed and
 * 29–44 commando ranks per scenario. Each entry gets a power-of-two amount, so the set of active
 * entries packs into one long. The unlock helpers turn progress read from GameState into ids and
 * pass each through unlock, which marks the entry, records its id in the all-time and session
 * lists and adds its level to both point totals.
 */
package com.aldato.android.armored_lib.gestion;

import android.content.res.Resources;

import com.aldato.android.armored_lib.AppResources;
import com.aldato.android.armored_lib.StringResources;
import com.aldato.android.armored_lib.recursos.GameConstants;
import com.aldato.android.armored_lib.recursos.GameState;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Properties;

public final class Achievements implements GameConstants{
	/**
	 * Sums of the levels of entries unlocked through unlock. reset clears both, and resetSession
	 * clears only sessionPoints.
	 */
	public static int totalPoints;
	public static int sessionPoints;
	
	/**
	 * Ascending earnings thresholds, one per id from 12 to 16.
	 */
	public static final int[] moneyThresholds= {15000,100000,1000000,3000000,10000000};
	/**
	 * The first threshold covers ids 17–22 and the second covers 23–28, with one id per tank type
	 * in each.
	 */
	public static final int[] destroyedThresholds={1000,10000};

	/**
	 * Read at fixed offsets: 0–11 medals, 12–16 money, 17–28 destroyed, 29–31 one per rank tier of
	 * five scenarios, and the last entry for the final rank achievement.
	 */
	private static int[] rewardPoints={10,15,20,25,30,35,40,45,50,1000,100,200,10,30,40,50,1000,
									   10,20,30,40,50,100,100,200,300,400,500,1000,10,20,40,1000};

	/**
	 * Null until initAchievements runs. While it is null, unlock returns false, the mask methods
	 * do nothing and isUnlocked returns false.
	 */
	private static LogroData[] achievements=null;

	/**
	 * Ids in unlock order, read back by getUnlockedIds and getSummary.
	 */
	public static ArrayList unlockedIds = new ArrayList(10);
	public static ArrayList sessionUnlockedIds = new ArrayList(3);
	
	/**
	 * Inicializa todos los logros del juego.
	 */
	public static void initAchievements(){
		// Entries and their active flags are built only once, so repeated calls change nothing.
		if(achievements!=null){
			return;
		}
		achievements=new LogroData[45];
		
		DecimalFormat formatter = new DecimalFormat();
		
		Resources rsrc=GameState.context.getResources();
		String todos_escenarios=rsrc.getString(AppResources.all_scenarios);
		String en_combate=rsrc.getString(AppResources.in_combat);
		String rango=rsrc.getString(AppResources.grade);
		String normal=rsrc.getString(AppResources.txt_normal);
		String dificil=rsrc.getString(AppResources.txt_hard);
		String comando=rsrc.getString(AppResources.txt_comando);
		String diffString[]={
				normal,
				dificil,
				comando
		};
		
		String voluntario=rsrc.getString(AppResources.txt_volunteer);
		String regular=rsrc.getString(AppResources.txt_regular);
		String elite=rsrc.getString(AppResources.txt_elite);
		String rangeString[]={
				voluntario,
				regular,
				elite
		};
		
		String[] t={"","","","","","","","","","","",""};
		String[] d={"","","","","","","","","","","",""};
		int[] p={0,0,0,0,0,0,0,0,0,0,0,0};
		String stProv=GameState.tierNames[5]+" "+rango;
		String stSlog=rsrc.getString(AppResources.medal_description);
		
		int i=0;
		byte j;
		byte k=0;
		// Ids 0–8 walk difficulty, then rank, so id = difficulty*3 + rank. For example, hard (1)
		// with elite (2) gives id 5, the same id checkUnlocks and unlockByRank compute.
		for(j=0;j<diffString.length;j++){
			for(k=0;k<rangeString.length;k++){
				t[i]=stProv+" "+Integer.toString(i+1);
				p[i]=rewardPoints[i];
				d[i]=stSlog+" "+diffString[j]+" / "+rangeString[k]+ " (+"+Integer.toString(p[i])+" AD$)";
				i++;
			}
		}
		// After both loops j and k are 3, so j-1 and k-1 pick the last difficulty and rank for id
		// 9. Below, j-3 and j-2 pick the first and second difficulties for ids 10 and 11.
		t[i]=stProv+" "+Integer.toString(i+1);
		p[i]=rewardPoints[i];
		d[i]=stSlog+" "+diffString[j-1]+" / "+rangeString[k-1]+" "+todos_escenarios+" (+"+Integer.toString(p[i])+" AD$)";
		String tierName3=GameState.tierNames[3];
		String tierName4=GameState.tierNames[4];

		i++;
		t[10]=tierName3+" "+rango+" 10";
		p[10]=rewardPoints[i];
		d[10]=stSlog+" "+diffString[j-3]+" / "+rangeString[k-1]+" "+todos_escenarios+" (+"+Integer.toString(p[i])+" AD$)";

		i++;
		t[11]=tierName4+" "+rango+" 10";
		p[11]=rewardPoints[i];
		d[11]=stSlog+" "+diffString[j-2]+" / "+rangeString[k-1]+" "+todos_escenarios+" (+"+Integer.toString(p[i])+" AD$)";

			
		
		 // Amounts start at 1 and double per entry, so id n gets 2^n. Each later group starts at
		 // twice the previous group's last amount, so each storeRange must run before the next
		 // group reads achievements[11], [16] or [28].
		 LogroData[] rainbowLogros=buildGroup(t,d,p,(byte)1,1);
		 storeRange(rainbowLogros,0);
		 
		 
		 
		 // -------------- Medallas por dinero
		 t=new String[]{"","","","",""};
		 p=new int[]{0,0,0,0,0};
		 d=new String[]{"","","","",""};
		 String[] money_titles=rsrc.getStringArray(StringResources.money_titles);
		 String tieneGanado=rsrc.getString(AppResources.have_earned);
		 // Id 12+i pairs money title i with moneyThresholds[i] and rewardPoints[12+i].
		 for(i=0,k=1;i<5;i++,k++){
			t[i]=money_titles[i];
			p[i]=rewardPoints[i+12];
			d[i]=tieneGanado+" "+formatter.format(moneyThresholds[i])+" "+en_combate+" (+"+Integer.toString(p[i])+" AD$)";
		 }
		 			
		 LogroData[] moneyAchievements=buildGroup(t,d,p,(byte)2,achievements[11].amount*2);
		 storeRange(moneyAchievements,12);
		 
		 
		 // ------------ Medallas por blindados destruidos
		 t=new String[12];
		 p=new int[12];
		 d=new String[12];
		 
		 String[] tank_titles1=rsrc.getStringArray(StringResources.tank_titles1);
		 
		 String tieneDestruido=rsrc.getString(AppResources.have_destroyed);
		 
		 // The first six titles use the lower destroy threshold and the last six use the higher
		 // one, matching the ids unlockDestroyed computes.
		 for(i=0,k=0;k<12;i++,k++){
				t[k]=tank_titles1[i];
				p[k]=rewardPoints[i+17];
				int q;
				if(k<6)
					q=destroyedThresholds[0];
				else
					q=destroyedThresholds[1];
				d[k]=tieneDestruido+" "+formatter.format(q)+" "+en_combate+" (+"+Integer.toString(p[k])+" AD$)";
		 }
				
		 LogroData[] destroyedAchievements=buildGroup(t,d,p,(byte)3,achievements[16].amount*2);
		 	storeRange(destroyedAchievements,17);
			
			
		 // ---------------- Logros por escenarios y dificultad
		 t=new String[16];
		 p=new int[16];
		 d=new String[16];
		 
		 String[] rtit=rsrc.getStringArray(StringResources.rank_titles);
		 String rslog=rsrc.getString(AppResources.rank_descriptions);

		 String pant_esc[]=rsrc.getStringArray(StringResources.pantalla_escenarios);
		 String nombre_dura=GameState.rankNames[17];
		 byte r=0;
		 i=0;
		 // Fills p[0..14] with rewardPoints 29, 30 and 31, five scenarios each; the last slot then
		 // takes the final reward.
		 for(k=29;k<32;k++){
			for(r=0;r<5;r++){
				p[i]=rewardPoints[k];
				i++;
			}
		 }
		 p[i]=rewardPoints[rewardPoints.length-1];
		 
		 
		 byte h=0;
		 i=0;
		 // Entry r*5+h pairs rank title r with scenario h, so i=7 is rank 1, scenario 2. After the
		 // loop r is 3, so the sixteenth entry uses the fourth rank title.
		 for(r=0;r<3;r++){
			 for(h=0;h<5;h++){
				 t[i]=rtit[r]+" "+pant_esc[h];
					d[i]=rslog+" "+nombre_dura
							+" ("+comando+" / "	+rangeString[r]+") (+"+Integer.toString(p[i])+" AD$)";
					i++;
			 }
		 }			 		 
		 t[i]=rtit[r];
			d[i]=rslog+" "+nombre_dura+" "+todos_escenarios+" ("+comando+" / "	+elite+") (+"+Integer.toString(p[i])+" AD$)";
		
		
		 LogroData[] rankAchievements=buildGroup(t,d,p,(byte)4,achievements[28].amount*2);
		 storeRange(rankAchievements,29);
	}
	
	
	/**
	 * The four groups exactly fill 0–11, 12–16, 17–28 and 29–44, so each one fits from its offset.
	 */
	private static  void storeRange(LogroData[] range, int offset){
		int offfset=offset;
		for(byte h=0;h<range.length;h++){
			achievements[offfset]=range[h];	
			offfset++;
		}
	}
	
	/**
	 * t, d and p must be the same length, because entry h takes index h of each.
	 */
	private static LogroData[] buildGroup(String[] t, String[] d, int[] p, byte tierLevel_Group, long first_amount){
		LogroData[] rainbowLogros=new LogroData[t.length];
		byte j;
		for(byte h=0;h<t.length;h++){
			String titulo=t[h];
			String desc=d[h];
			int pts=p[h];
			j=h;
			long amount=0;
			if(h==0)
				amount=first_amount;
			else
				amount=1*rainbowLogros[j-1].amount*2;
			rainbowLogros[h]=new LogroData(titulo,desc,pts,tierLevel_Group,amount);
		}
		return rainbowLogros;
	}
	
	
	/**
	 * Clears points and id lists only, so the active flags on the entries stay set.
	 */
	public static void  reset(){
		totalPoints=0;
		unlockedIds.clear();
		resetSession();
	}
	
	
	public static void resetSession(){
		sessionPoints=0;
		sessionUnlockedIds.clear();
	}
	
	
	/**
	 * Each scenario whose commando rank reads 17 unlocks its rank id through unlockTier.
	 */
	public static void unlockFromProgress(){
		byte k;
		for(byte tier=0;tier<3;tier++){
			byte[] tierMedals=GameState.commandoProgress.getRanksPorEscenario(tier);
			for(k=0;k<tierMedals.length;k++){
				if(tierMedals[k]==17){
					unlockTier(tier,k);
				}
			}
		}
	}
	
	
	/**
	 * The id is 29 + tier*5 + rank, so tier 2, rank 4 gives 43. When ids 39–43 are all active, 44
	 * is tried too. The result is true if 44 was newly unlocked; otherwise it tells whether the
	 * tier id was.
	 */
	public static boolean unlockTier(byte tier, byte rank){
		boolean unlocked=unlock(tier*(5)+29+rank);
		byte k;
		for(k=39;k<44;k++){
			if(!achievements[k].active){
				break;
			}
		}
		boolean tierAnnounced;
		if(k==44 && unlock(44)){
			tierAnnounced=true;
		}
		else{
			tierAnnounced=unlocked;
		}
		return tierAnnounced;
	}
	
	
	/**
	 * Ids 0–8 come from each difficulty's top medal per tier in turn. Id 9 needs
	 * tieneTodasMedallas(5) on commando, 11 needs 4 on hard and 10 needs 3 on normal.
	 */
	public static void checkUnlocks(){
		
			byte j;
			int qo=0;
			for(j=0;j<=2;j++){
				if(GameState.normalProgress.tieneMedallaMaxima(j)){
					unlock(qo);
				}
				qo++;
			}
			for(j=0;j<=2;j++){
				if(GameState.hardProgress.tieneMedallaMaxima(j)){
					unlock(qo);
				}
				qo++;
			}
			for(j=0;j<=2;j++){
				if(GameState.commandoProgress.tieneMedallaMaxima(j)){
					unlock(qo);
				}
				qo++;
			}
			if(GameState.commandoProgress.tieneTodasMedallas((byte)5)){
				unlock(qo);
			}
			if(GameState.hardProgress.tieneTodasMedallas((byte)4)){
				unlock(11);
			}
			if(GameState.normalProgress.tieneTodasMedallas((byte)3)){
				unlock(10);
			}
	}
	
	
	/**
	 * Uses the same layout as ids 0–8, k*3 + tier, so k=2, tier=1 gives 7.
	 */
	public static boolean unlockByRank(int k, byte tier){
		return unlock(k*(3)+0+tier);
	}
	
	
	public static boolean unlockHonorMedal(){
		return unlock(9);
	}
	
	
	public static boolean unlockStarMedal(){
		return unlock(10);
	}
	
	
	public static boolean unlockCrossMedal(){
		return unlock(11);
	}
	
	
	/**
	 * Returns true only when the entry exists and was not yet active. Out-of-range ids and repeats
	 * return false and change nothing.
	 */
	public static boolean unlock(int id){
		if(achievements!=null){
			if(id<achievements.length){
				LogroData toProcess=achievements[id];
				if(!toProcess.active){
					toProcess.active=true;
					unlockedIds.add(new Integer(id));
					totalPoints+=toProcess.level;
					sessionUnlockedIds.add(new Integer(id));
					sessionPoints+=toProcess.level;
					if(GameState.achievementsEnabled){
						// While rewardCounter is under 100, it is replaced by the result of
						// GameState.addPoints(100).
						if((GameState.rewardCounter<0)||(GameState.rewardCounter<100))
							GameState.rewardCounter=GameState.addPoints(100);
					}
					// Passes the event name and the entry's name, stored under "Cual", to
					// com.flurry.android.e.a.
					Properties mp=new Properties();
					mp.setProperty("Cual",toProcess.name);
					com.flurry.android.e.a("Achievement",mp);
					return true;
				}				
			}
		}
		return false;
	}
	
	
	/**
	 * Each entry's amount is its own bit, so ORing the active amounts gives a mask that
	 * applyUnlockMask can turn back into flags.
	 */
	public static long getUnlockedMask(){
		long mask=0;
		if(achievements!=null){
			for(int i=0;i<achievements.length;i++){
				if(achievements[i].active){
					mask|=achievements[i].amount;
				}
			}
		}
		return mask;
	}
	
	
	/**
	 * Only sets entries whose bits are all present. It never clears flags and changes neither list
	 * nor the point totals.
	 */
	public static void applyUnlockMask(long mask){
		if(achievements!=null){
			for(int i=0;i<achievements.length;i++){
				long threshold=achievements[i].amount;
				if((mask&threshold)==threshold){
					achievements[i].active=true;
				}
			}
		}
	}
	
	
	public static LogroData[] getAchievements(){
		if(achievements==null){
			Achievements.initAchievements();
		}
		return achievements;
	}
	
	
	public static boolean isUnlocked(int id){
		return achievements!=null&&id<achievements.length&&achievements[id].active;
	}
	
	
	/**
	 * For each of six tank types, the destroy counts of all three difficulties are summed, and
	 * passing threshold j unlocks 17 + type + j*6. For type 2, a total of 1500 unlocks 19, and
	 * 12000 unlocks 19 and 25.
	 */
	public static boolean unlockDestroyed(){
		boolean desbloqueados=false;
		int destruidos=0;
		byte actual=0;
		int k=0;
		for(byte i=0;i<6;i++){
			actual=i;
			destruidos=0;
			destruidos+=GameState.normalProgress.getTotalDestroys(i);
			destruidos+=GameState.hardProgress.getTotalDestroys(i);
			destruidos+=GameState.commandoProgress.getTotalDestroys(i);
			for(byte j=0;j<destroyedThresholds.length;j++){
				if(destruidos>=destroyedThresholds[j]){
					k=17+actual+j*(6);
						if(unlock(k)){ 
							desbloqueados=true;
						}
				}
			}
		}
		return desbloqueados;
	}
	
	
	/**
	 * Sums getMillonesGanados across the difficulties and unlocks 12+j for each threshold reached,
	 * so 150000 unlocks 12 and 13.
	 */
	public static boolean unlockMoney(){
		long dinerill=0;
		
		dinerill+=GameState.normalProgress.getMillonesGanados();
		dinerill+=GameState.hardProgress.getMillonesGanados();
		dinerill+=GameState.commandoProgress.getMillonesGanados();
		
		int k;
		boolean desbloqueados=false;
		for(byte j=0;j<moneyThresholds.length;j++){
			if(dinerill>=moneyThresholds[j]){
				k=12+j;
					if(unlock(k)){
						desbloqueados=true;
					}
			}
		}
		return desbloqueados;
	}
	
	
	public static boolean hasUnlocked(){
		return !unlockedIds.isEmpty();
	}
	

	/**
	 * Returns null, not an empty array, when nothing is unlocked or the copy throws.
	 */
	public static int[] getUnlockedIds(){
		int[] ids=null;
		try{
			if(!unlockedIds.isEmpty()){
				ids=new int[unlockedIds.size()];
				int l=unlockedIds.size()-1;
				for(int i=0;i<=l;i++){
					ids[i]=(Integer)unlockedIds.get(i);
				}
			}
		}catch(Exception e){
			ids=null;
		}
		return ids;
	}


	/**
	 * Every name is followed by ", ", the last included. Any exception, such as achievements still
	 * being null, ends the loop, and the summary built so far is returned.
	 */
	public static AchievementSummary getSummary(boolean sessionOnly){
		AchievementSummary summary=new AchievementSummary("");
		ArrayList ids=sessionOnly?Achievements.sessionUnlockedIds:Achievements.unlockedIds;
		try{
			if(!ids.isEmpty()){
				int l=ids.size()-1;
				for(int i=0;i<=l;i++){
					Integer integer=(Integer)ids.get(i);
					LogroData ach=achievements[integer.intValue()];
					summary.text+=ach.name+", ";
					summary.points+=ach.level;
				}
			}
		}catch(Exception e){
		}
		
		return summary;
	}	
}
