/*
 * Creates or moves a horizontal bar and fills it from JSON in one step: run calls CreateBarTask
 * directly on the current thread, then refreshes the bar it left in the bridge's map.
 */
package com.jalvedex.jsbridge;

import com.jalvedex.view.HorizontalBar;

final class CreateBarFromJsonTask
    implements Runnable
{

    /**
     * Creates or moves the horizontal bar as horibarCreate_x_y_w_h_ does, then refreshes it from
     * the JSON.
     */
    public final void run()
    {
        (new CreateBarTask(owner, key, width, height, x, y)).run();
        // The bar is still absent when CreateBarTask found no activity or web view, so the refresh
        // is skipped.
        HorizontalBar bar = owner.horizontalBars.get(key);
        if(bar != null)
            bar.refreshWithCtx(JsonUtils.parseJsonObject(json));
    }

    private JavaScriptBridge owner;
    private String key;
    private int width;
    private int height;
    private int x;
    private int y;
    private String json;

    CreateBarFromJsonTask(JavaScriptBridge owner, String key, int width, int height, int x, int y, String json)
    {
        this.owner = owner;
        this.key = key;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.json = json;
    }
}
