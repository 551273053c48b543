package com.jalvedex.jsbridge;

import com.jalvedex.view.HorizontalBar;

final class JavaScriptBridge$55
    implements Runnable
{

    /**
     * Creates or moves the horizontal bar as horibarCreate_x_y_w_h_ does, then refreshes it from
     * the JSON.
     */
    public final void run()
    {
        (new JavaScriptBridge$70(owner, key, width, height, x, y)).run();
        HorizontalBar horizontalbar = (HorizontalBar)owner.horizontalBars.get(key);
        if(horizontalbar != null)
            horizontalbar.refreshWithCtx(JsonUtils.parseJsonObject(json));
    }

    private JavaScriptBridge owner;
    private String key;
    private int width;
    private int height;
    private int x;
    private int y;
    private String json;

    JavaScriptBridge$55(JavaScriptBridge javascriptbridge, String s, int i, int j, int k, int l, String s1)
    {
        owner = javascriptbridge;
        key = s;
        width = i;
        height = j;
        x = k;
        y = l;
        json = s1;
    }
}
