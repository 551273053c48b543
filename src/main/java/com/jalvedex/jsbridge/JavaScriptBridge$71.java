package com.jalvedex.jsbridge;

import com.jalvedex.view.HorizontalBar;

final class JavaScriptBridge$71
    implements Runnable
{

    /**
     * Shows the button at activeIndex as the active one. Unknown keys are ignored.
     */
    public final void run()
    {
        HorizontalBar horizontalbar = (HorizontalBar)owner.horizontalBars.get(key);
        if(horizontalbar != null)
            horizontalbar.setActiveIndex(activeIndex);
    }

    private JavaScriptBridge owner;
    private String key;
    private int activeIndex;

    JavaScriptBridge$71(JavaScriptBridge javascriptbridge, String s, int i)
    {
        owner = javascriptbridge;
        key = s;
        activeIndex = i;
    }
}
