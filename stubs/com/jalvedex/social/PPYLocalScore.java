package com.jalvedex.social;

/** Stand-in for the social network's score kept on the device: the score and when it was made, in seconds. */
public final class PPYLocalScore
{
	public final int score;
	public final long time;

	public PPYLocalScore(int score, long time)
	{
		this.score = score;
		this.time = time;
	}
}
