package com.skt.arm.aidl;

import android.os.IBinder;

/**
 * Stand-in for the T-Store ARM licence service's client side. There is no licence server here: the
 * service it returns refuses every application id.
 */
public final class a
{
	/** ARM's answer for a licensed application; the stand-in never gives it. */
	public static final int LICENSED = 1;
	/** The answer the stand-in gives: not licensed. */
	public static final int NOT_LICENSED = 0xF0000004;

	/** The licence service behind a bound binder. */
	public interface ArmService
	{
		int executeArm(String appId);
	}

	/** Returns the service for the binder; it refuses every id. */
	public static ArmService a(IBinder binder)
	{
		return new ArmService()
		{
			@Override
			public int executeArm(String appId)
			{
				return NOT_LICENSED;
			}
		};
	}
}
