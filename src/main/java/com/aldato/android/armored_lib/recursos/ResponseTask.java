/*
 * Carries one license reply onto the handler thread. If the validator's request is still active,
 * it cancels the pending timeout, verifies the reply with the checker's public key, and then marks
 * the request finished.
 */
package com.aldato.android.armored_lib.recursos;

final class ResponseTask implements Runnable
{
	private final int code;
	private final String data;
    final DelayedResponseHandler handler;
    private final String signature;

	ResponseTask(DelayedResponseHandler handler2, int byte0, String s, String s1)
    {
		handler = handler2;
		code = byte0;
		data = s;
		signature = s1;
    }

    @Override
    public final void run()
    {
    	if(handler.owner.activeRequests.contains(handler.validator))
    	{
			handler.owner.handler.removeCallbacks(handler.timeoutTask);
			handler.validator.verifyResponse(handler.owner.publicKey, code, data, signature);
			handler.owner.onRequestFinished(handler.validator);
    	}
    }
}
