/*
 * Starts preloads by type: 3 preloads full screen ads, 2 loads panel ads, 0 does both with full
 * screen first, and any other value does nothing. Each call gets the same delegate.
 */
package unnamed;

import com.jalvedex.appflood.AppFlood.AFRequestDelegate;

public final class PreloadTask implements Task {

    private AppFloodManager manager;
    private int type;
    private AFRequestDelegate delegate;

    public PreloadTask(AppFloodManager manager, int type, AFRequestDelegate delegate) {
        this.manager = manager;
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public final void execute() {
        if (this.type == 3 || this.type == 0) {
            this.manager.preloadFullScreen(this.delegate);
        }
        if (this.type == 2 || this.type == 0) {
            this.manager.loadAds(this.delegate);
        }
    }

}
