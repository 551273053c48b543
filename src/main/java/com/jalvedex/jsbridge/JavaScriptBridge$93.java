package com.jalvedex.jsbridge;

final class JavaScriptBridge$93
    implements Runnable
{

    /**
     * Signs the user in to the network with the account saved on the device.
     */
    public final void run()
    {
        UserManager.getInstance().autoLogin();
    }

    JavaScriptBridge$93()
    {
    }
}
