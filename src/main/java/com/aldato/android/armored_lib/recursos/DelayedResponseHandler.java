/*
 * Hands a license reply over to the owner's handler. Construction schedules a TimeoutTask, and the
 * override a posts a ResponseTask that carries the code, the data and the signature.
 */
package com.aldato.android.armored_lib.recursos;

/**
 * Contestador de licencia
 */
final class DelayedResponseHandler extends com.android.vending.licensing.b
{
	Runnable timeoutTask;
    final LicenseChecker owner;
    final LicenseValidator validator;

	/**
     * Creación del Reinto
     */
    public DelayedResponseHandler(LicenseChecker looper, LicenseValidator kernel)
    {
    	this.owner = looper;
		this.validator = kernel;

        timeoutTask = new TimeoutTask(DelayedResponseHandler.this);

        // 0x2710 is 10000 ms. ResponseTask removes this callback before it verifies the reply.
        owner.handler.postDelayed(timeoutTask, 0x2710L);
    }

    @Override
    public final void a(int ver, String blob, String keys)
    {
    	owner.handler.post(new ResponseTask(DelayedResponseHandler.this, ver, blob, keys));
    }
}
