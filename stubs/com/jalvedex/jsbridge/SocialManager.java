package com.jalvedex.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.jalvedex.social.PPYLocalScore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;

/**
 * Stand-in for the client library's social manager. The local scores and unlocked achievements are
 * kept on the device in preferences, and read for real: "papaya_achievements" holds the ids of the
 * unlocked achievements, "papaya_scores" (or "papaya_scores_NAME" for a named board) holds each score
 * under the time it was made, in seconds. The API key, the friends, the offers and the social
 * settings come from the network's server, which is not here: they answer as before any sign-in.
 */
final class SocialManager
{
	private static final SocialManager instance = new SocialManager();

	static SocialManager getInstance()
	{
		return instance;
	}

	String getApiKey()
	{
		return null;
	}

	AchievementDatabase getAchievementDatabase()
	{
		return new AchievementDatabase(prefs("papaya_achievements"));
	}

	ScoreDatabase getScoreDatabase(String name)
	{
		return new ScoreDatabase(prefs(name == null ? "papaya_scores" : "papaya_scores_" + name));
	}

	SocialConfig getSocialConfig()
	{
		return new SocialConfig();
	}

	/** The user's friends, as the server lists them: none. */
	JSONArray listFriends()
	{
		return new JSONArray();
	}

	void showOffers(Activity activity)
	{
		Logger.w("no server: no offers");
	}

	private static SharedPreferences prefs(String name)
	{
		return Papaya.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	static final class AchievementDatabase
	{
		private final SharedPreferences prefs;

		AchievementDatabase(SharedPreferences prefs)
		{
			this.prefs = prefs;
		}

		/** The ids of the unlocked achievements, as a JSON array. */
		String stringList()
		{
			return new JSONArray(new TreeSet<String>(prefs.getAll().keySet())).toString();
		}

		void clearAchievements()
		{
			prefs.edit().clear().apply();
		}
	}

	static final class ScoreDatabase
	{
		private final SharedPreferences prefs;

		ScoreDatabase(SharedPreferences prefs)
		{
			this.prefs = prefs;
		}

		/** The best count scores, best first. */
		List<PPYLocalScore> listScores(int count)
		{
			List<PPYLocalScore> scores = new ArrayList<PPYLocalScore>();
			for (Map.Entry<String, ?> e : prefs.getAll().entrySet())
				scores.add(new PPYLocalScore(((Number) e.getValue()).intValue(), Long.parseLong(e.getKey())));
			Collections.sort(scores, (a, b) -> Integer.compare(b.score, a.score));
			return scores.subList(0, Math.min(Math.max(count, 0), scores.size()));
		}
	}

	/** The settings the server sends: none, so sign-up may be skipped, no board shows and no billing channel is open. */
	static final class SocialConfig
	{
		boolean isSkipEnabledInRegistration()
		{
			return true;
		}

		boolean isLeaderboardVisible()
		{
			return false;
		}

		int getBillingChannels()
		{
			return 0;
		}
	}
}
