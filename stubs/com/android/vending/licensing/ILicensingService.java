package com.android.vending.licensing;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Stand-in for the market's licensing service. There is no licence server here: every check is
 * answered NOT_LICENSED, with no signed data.
 */
public interface ILicensingService
{
	void checkLicense(long nonce, String packageName, b listener) throws RemoteException;

	abstract class Stub
	{
		/** Licence server answer: the application is not licensed. */
		public static final int NOT_LICENSED = 0x1;

		/** Returns the service behind a bound binder; it refuses every package. */
		public static ILicensingService asInterface(IBinder binder)
		{
			return new ILicensingService()
			{
				@Override
				public void checkLicense(long nonce, String packageName, b listener)
				{
					listener.a(NOT_LICENSED, null, null);
				}
			};
		}
	}
}
