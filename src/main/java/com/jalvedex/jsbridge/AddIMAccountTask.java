package com.jalvedex.jsbridge;

final class AddIMAccountTask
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

    AddIMAccountTask(int type, String user, String password)
    {
        this.type = type;
        this.user = user;
        this.password = password;
    }
}
