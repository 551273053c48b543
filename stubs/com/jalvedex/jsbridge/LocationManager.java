package com.jalvedex.jsbridge;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;

import com.jalvedex.web.WebViewController;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

/**
 * Stand-in for the client library's location service, on Android's: while a controller is registered
 * it follows the GPS; the position is the last fix, and the address the geocoder's. Without the
 * location permission there is no position.
 */
final class LocationManager implements LocationListener
{
	private static final LocationManager instance = new LocationManager();
	private final HashSet<WebViewController> controllers = new HashSet<WebViewController>();
	private Location last;

	static LocationManager getInstance()
	{
		return instance;
	}

	private static android.location.LocationManager system()
	{
		return (android.location.LocationManager) Papaya.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
	}

	synchronized Location getPosition()
	{
		try
		{
			return last != null ? last : system().getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
		}
		catch (SecurityException e)
		{
			Logger.w(e, "no location permission");
			return null;
		}
	}

	String getAddress(Location location)
	{
		try
		{
			List<Address> found = new Geocoder(Papaya.getApplicationContext()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			return found == null || found.isEmpty() ? "" : found.get(0).getAddressLine(0);
		}
		catch (IOException e)
		{
			Logger.w(e, "no address");
			return "";
		}
	}

	synchronized void register(WebViewController controller)
	{
		try
		{
			if (controllers.isEmpty())
				system().requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, 10000, 10, this, Looper.getMainLooper());
			controllers.add(controller);
		}
		catch (SecurityException e)
		{
			Logger.w(e, "no location permission");
		}
	}

	synchronized void unregister(WebViewController controller)
	{
		if (controllers.remove(controller) && controllers.isEmpty())
			system().removeUpdates(this);
	}

	@Override
	public synchronized void onLocationChanged(Location location)
	{
		last = location;
	}
}
