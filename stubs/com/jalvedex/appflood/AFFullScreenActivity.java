package com.jalvedex.appflood;

/**
 * Stand-in for the ad library's full screen ad screen: like the panel's, it shows the extras it was
 * given and reports a tap as the ad's click and finishing as its close.
 */
public class AFFullScreenActivity extends AFPanelActivity {
}
