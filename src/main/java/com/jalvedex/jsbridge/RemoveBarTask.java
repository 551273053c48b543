/*
 * Detaches a named horizontal bar from its parent view and drops it from the bridge's bar map.
 */
package com.jalvedex.jsbridge;

import com.jalvedex.view.HorizontalBar;

final class RemoveBarTask implements Runnable {
    private String barName;
    private JavaScriptBridge owner;

    RemoveBarTask(JavaScriptBridge owner, String barName) {
        this.owner = owner;
        this.barName = barName;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HorizontalBar hBar = this.owner.horizontalBars.get(this.barName);
        // An unknown name is a no-op; the map entry is removed only after the view is detached.
        if (hBar != null) {
            ViewUtils.removeFromSuperView(hBar);
            this.owner.horizontalBars.remove(this.barName);
        }
    }
}
