/*
 * Gives the web menu under key new layout params built from width, height, x and y against the
 * owner's activity. Menus that CreateMenuTask has not yet created are skipped without error, and
 * the menu content is not refreshed.
 */
package com.jalvedex.jsbridge;

import com.jalvedex.view.WebMenuView;

final class MoveMenuTask
    implements Runnable
{

    public final void run()
    {
        WebMenuView webmenuview = owner.webMenus.get(key);
        if(webmenuview != null)
            webmenuview.setLayoutParams(ViewUtils.rawAbsoluteLayoutParams(owner.getOwnerActivity(), width, height, x, y));
    }

    private JavaScriptBridge owner;
    private String key;
    private int width;
    private int height;
    private int x;
    private int y;

    MoveMenuTask(JavaScriptBridge owner, String key, int width, int height, int x, int y)
    {
        this.owner = owner;
        this.key = key;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }
}
