package com.jalvedex.jsbridge;

final class AutoLoginTask
    implements Runnable
{

    /**
     * Signs the user in to the network with the account saved on the device.
     */
    public final void run()
    {
        UserManager.getInstance().autoLogin();
    }

    AutoLoginTask()
    {
    }
}
