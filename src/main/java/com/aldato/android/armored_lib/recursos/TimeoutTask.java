/*
 * Runs when the response timeout elapses: it has the LicenseChecker handle an error for this
 * validator, then marks the request finished.
 */
package com.aldato.android.armored_lib.recursos;

/**
 * Reinto de Tiempo
 */
final class TimeoutTask implements Runnable
{
	final DelayedResponseHandler handler;

	TimeoutTask(DelayedResponseHandler response)
    {
        this.handler = response;
    }

	/**
	 * Corrida
	 */
	@Override
	public final void run()
    {
		handler.owner.handleRequestError(handler.validator);
		handler.owner.onRequestFinished(handler.validator);
    }
}
