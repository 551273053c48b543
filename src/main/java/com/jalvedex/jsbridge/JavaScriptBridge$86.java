package com.jalvedex.jsbridge;

final class JavaScriptBridge$86
    implements Runnable
{

    /**
     * Adds the instant-messaging account to the user's account on the network.
     */
    public final void run()
    {
        UserManager.getInstance().addIMAccount(type, user, password);
    }

    private int type;
    private String user;
    private String password;

    JavaScriptBridge$86(int i, String s, String s1)
    {
        type = i;
        user = s;
        password = s1;
    }
}
