/*
 * Connects to the licensing service as a ServiceConnection: requests queued in pendingRequests go
 * out once the binder arrives, and each is then tracked in activeRequests until onRequestFinished
 * removes it. The service is unbound when that set empties. The entry points share these fields
 * under the object's monitor through synchronized methods. shutdown() unbinds and then stops the
 * handler's looper, so it has to be the last call.
 */
package com.aldato.android.armored_lib.recursos;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.licensing.ILicensingService;

import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.Queue;
import java.util.Set;

public final class LicenseChecker implements ServiceConnection, GameConstants {

	private static String sessionId = ""; 

	// LVL
    Handler handler;
    private ILicensingService licensingService;
    PublicKey publicKey;
    private Context context;
    // nuestra política de licencia
    private LicensePolicy policy;
    // indica el nivel de reintento para LVL
    private int retryCount = 0;
    private Queue pendingRequests;
    Set activeRequests;
    private static final SecureRandom random = new SecureRandom();

	/**
	 * Unbinding only after the last active request finishes keeps the connection open while other
	 * responses are still due.
	 */
	final synchronized void onRequestFinished(final LicenseValidator request) {
		// remove the request from the outstanding requests
		activeRequests.remove(request);
		if (activeRequests.isEmpty()) {
			this.unbind();
		}
	}

	public final synchronized void onServiceConnected(final ComponentName name, final IBinder service) {
		licensingService = ILicensingService.Stub.asInterface(service);
		// send off all queued requests
		LicenseValidator validator = null;
		// Drains the whole queue; a request whose remote call throws is never added to
		// activeRequests, so it does not keep the binding open.
		while ((validator = (LicenseValidator)pendingRequests.poll()) != null) {
			try {
				licensingService.checkLicense(validator.getVersionCode(),
						validator.getPackageName(),
						new DelayedResponseHandler(this, validator));
				activeRequests.add(validator);
			} catch (final RemoteException e) {
				this.handleRequestError(validator);
			}
		}
	}

	final synchronized void handleRequestError(final LicenseValidator validator) {
		// The failure reaches the policy as a RETRY response with no data.
		this.policy.setError(true);
		this.policy.processServerResponse(Policy.LicenseResponse.RETRY, null);
		if(this.policy.allowAccess(this.retryCount))
			validator.getCallback();
		else
			validator.getCallback();
	}

	/**
	 * Only drops the binder; pending and active requests are left as they are.
	 */
	public final synchronized void onServiceDisconnected(final ComponentName name) {
		// remove out binder object
		licensingService = null;
	}

	private void unbind() {
		if (licensingService != null)
		{
			try{
				// unbindService throws IllegalArgumentException when the connection is not
				// registered; that is swallowed and the binder cleared either way, so repeated
				// calls do no harm.
				this.context.unbindService(this);
			} 
			catch (IllegalArgumentException e){}
			licensingService = null;
		}
	}

	public final synchronized void shutdown() {
		this.unbind();		
		// Once the looper quits, its handler can no longer deliver messages.
		handler.getLooper().quit();	
	}
}
