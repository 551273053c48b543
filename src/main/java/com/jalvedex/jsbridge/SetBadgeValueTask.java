package com.jalvedex.jsbridge;

import com.jalvedex.base.EntryActivity;

final class SetBadgeValueTask
    implements Runnable
{

    /**
     * Shows the number as the badge of the tab item. Only a page inside a tab bar has one.
     */
    public final void run()
    {
        EntryActivity tabBar = owner.getTabBarActivity();
        if(tabBar != null)
            tabBar.setBadgeValue(tab, item, number);
    }

    private JavaScriptBridge owner;
    private int number;
    private String tab;
    private String item;

    SetBadgeValueTask(JavaScriptBridge owner, int number, String tab, String item)
    {
        this.owner = owner;
        this.number = number;
        this.tab = tab;
        this.item = item;
    }
}
