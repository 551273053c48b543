package com.jalvedex.jsbridge;

import java.util.concurrent.Callable;

import org.json.JSONArray;

final class IsFriendTask
    implements Callable
{

    // 1 if the user's friends, as the network lists them ({"id", "name"}), hold userId, else 0
    public final Object call()
    {
        JSONArray friends = SocialManager.getInstance().listFriends();
        for(int i = 0; i < friends.length(); i++)
            if(friends.optJSONObject(i) != null && friends.optJSONObject(i).optInt("id") == userId)
                return Integer.valueOf(1);

        return Integer.valueOf(0);
    }

    private int userId;

    IsFriendTask(int userId)
    {
        this.userId = userId;
    }
}
