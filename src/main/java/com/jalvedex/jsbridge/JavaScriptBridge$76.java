package com.jalvedex.jsbridge;

import java.util.concurrent.Callable;

import org.json.JSONArray;

final class JavaScriptBridge$76
    implements Callable
{

    // 1 if the user's friends, as the network lists them ({"id", "name"}), hold userId, else 0
    public final Object call()
    {
        JSONArray jsonarray = SocialManager.getInstance().listFriends();
        for(int i = 0; i < jsonarray.length(); i++)
            if(jsonarray.optJSONObject(i) != null && jsonarray.optJSONObject(i).optInt("id") == userId)
                return Integer.valueOf(1);

        return Integer.valueOf(0);
    }

    private int userId;

    JavaScriptBridge$76(int i)
    {
        userId = i;
    }
}
