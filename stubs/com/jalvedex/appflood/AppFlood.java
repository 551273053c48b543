package com.jalvedex.appflood;

import org.json.JSONObject;

/**
 * Stand-in for the ad library's public entry: the delegates through which the app hears of the
 * manager's loads and of the ads' clicks and closes.
 */
public final class AppFlood {

    private AppFlood() { }

    /** Hears that a load or fetch ended, with its result (null for the ad loads). */
    public interface AFRequestDelegate {
        void onFinish(JSONObject result);
    }

    /** Hears that the player clicked or closed an ad, with the ad's data. */
    public interface AFEventDelegate {
        void onClick(JSONObject data);

        void onClose(JSONObject data);
    }
}
