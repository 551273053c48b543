package com.jalvedex.jsbridge;

import java.util.concurrent.Callable;

final class ListFriendsTask
    implements Callable
{

    // the user's friends as the network lists them, a JSON array of {"id", "name"}
    public final Object call()
    {
        return SocialManager.getInstance().listFriends().toString();
    }

    ListFriendsTask()
    {
    }
}
