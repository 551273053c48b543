package com.jalvedex.jsbridge;

import com.jalvedex.view.HorizontalBar;

final class JavaScriptBridge$2
    implements Runnable
{

    /**
     * Refreshes the horizontal bar from the JSON context. Unknown keys are ignored, and no bar is
     * created.
     */
    public final void run()
    {
        HorizontalBar horizontalbar = (HorizontalBar)owner.horizontalBars.get(key);
        if(horizontalbar != null)
            horizontalbar.refreshWithCtx(JsonUtils.parseJsonObject(json));
    }

    private JavaScriptBridge owner;
    private String key;
    private String json;

    JavaScriptBridge$2(JavaScriptBridge javascriptbridge, String s, String s1)
    {
        owner = javascriptbridge;
        key = s;
        json = s1;
    }
}
