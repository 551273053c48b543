package com.jalvedex.jsbridge;

import com.jalvedex.view.WebMenuView;

final class JavaScriptBridge$10
    implements Runnable
{

    /**
     * Moves the web menu stored under key to new absolute bounds. An unknown key is ignored
     * silently, and no warning is logged.
     */
    public final void run()
    {
        WebMenuView webmenuview = (WebMenuView)owner.webMenus.get(key);
        if(webmenuview != null)
            webmenuview.setLayoutParams(ViewUtils.rawAbsoluteLayoutParams(owner.getOwnerActivity(), left, top, width, height));
    }

    private JavaScriptBridge owner;
    private String key;
    private int left;
    private int top;
    private int width;
    private int height;

    JavaScriptBridge$10(JavaScriptBridge javascriptbridge, String s, int i, int j, int k, int l)
    {
        owner = javascriptbridge;
        key = s;
        left = i;
        top = j;
        width = k;
        height = l;
    }
}
