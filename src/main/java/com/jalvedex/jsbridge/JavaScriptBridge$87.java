package com.jalvedex.jsbridge;

import com.jalvedex.base.EntryActivity;

final class JavaScriptBridge$87
    implements Runnable
{

    /**
     * Shows the number as the badge of the tab item. Only a page inside a tab bar has one.
     */
    public final void run()
    {
        EntryActivity entryactivity = owner.getTabBarActivity();
        if(entryactivity != null)
            entryactivity.setBadgeValue(tab, item, number);
    }

    private JavaScriptBridge owner;
    private int number;
    private String tab;
    private String item;

    JavaScriptBridge$87(JavaScriptBridge javascriptbridge, int i, String s, String s1)
    {
        owner = javascriptbridge;
        number = i;
        tab = s;
        item = s1;
    }
}
