package com.jalvedex.jsbridge;

import com.jalvedex.view.HorizontalBar;

final class SetBarActiveIndexTask
    implements Runnable
{

    /**
     * Shows the button at activeIndex as the active one. Unknown keys are ignored.
     */
    public final void run()
    {
        HorizontalBar bar = owner.horizontalBars.get(key);
        if(bar != null)
            bar.setActiveIndex(activeIndex);
    }

    private JavaScriptBridge owner;
    private String key;
    private int activeIndex;

    SetBarActiveIndexTask(JavaScriptBridge owner, String key, int activeIndex)
    {
        this.owner = owner;
        this.key = key;
        this.activeIndex = activeIndex;
    }
}
