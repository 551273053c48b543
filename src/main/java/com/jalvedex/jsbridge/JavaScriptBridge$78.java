package com.jalvedex.jsbridge;

import java.util.concurrent.Callable;

final class JavaScriptBridge$78
    implements Callable
{

    // the user's friends as the network lists them, a JSON array of {"id", "name"}
    public final Object call()
    {
        return SocialManager.getInstance().listFriends().toString();
    }

    JavaScriptBridge$78()
    {
    }
}
