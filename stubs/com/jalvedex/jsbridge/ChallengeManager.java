package com.jalvedex.jsbridge;

import android.app.Activity;

/** Stand-in for the client library's challenges between players, which the network's server holds; it is not here. */
final class ChallengeManager
{
	ChallengeManager(Activity activity)
	{
	}

	void acceptChallenge(int challengeId)
	{
		Logger.w("no server: challenge %d not accepted", challengeId);
	}
}
