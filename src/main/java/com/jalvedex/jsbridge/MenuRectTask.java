/*
 * Reports where a named web menu sits and how big it is, as a JSON array string returned from a
 * Callable.
 */
package com.jalvedex.jsbridge;

import android.widget.AbsoluteLayout;

import com.jalvedex.view.WebMenuView;

import java.util.concurrent.Callable;

import org.json.JSONArray;

final class MenuRectTask implements Callable {
    private String menuName;
    private JavaScriptBridge owner;

    MenuRectTask(JavaScriptBridge owner, String menuName) {
        this.owner = owner;
        this.menuName = menuName;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        WebMenuView menu = this.owner.webMenus.get(this.menuName);
        JSONArray array = new JSONArray();
        // The result always holds four numbers in order x, y, width, height; an unknown name logs
        // a warning and yields all zeros.
        if (menu != null) {
            // The cast needs AbsoluteLayout params on the menu; any other kind throws
            // ClassCastException.
            AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) menu.getLayoutParams();
            array.put(params.x);
            array.put(params.y);
            array.put(params.width);
            array.put(params.height);
        } else {
            Logger.w("can't find menu %s", this.menuName);
            array.put(0);
            array.put(0);
            array.put(0);
            array.put(0);
        }
        return array.toString();
    }
}
