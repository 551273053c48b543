/*
 * Fetches a point value from Config.dataUrl and lets FetchDataCallback report it to the delegate.
 * When no URL is configured, it reports success false with point -1 at once and sends no request.
 */
package unnamed;

import com.jalvedex.appflood.AppFlood.AFRequestDelegate;

public final class FetchDataTask implements Task {

    final AppFloodManager manager;
    final AFRequestDelegate delegate;

    public FetchDataTask(AppFloodManager manager, AFRequestDelegate delegate) {
        this.manager = manager;
        this.delegate = delegate;
    }

    @Override
    public final void execute() {
        if (Utils.isEmpty(Config.dataUrl)) {
            this.manager.reportDataPoint(this.delegate, false, -1);
        } else {
            NetRequest r = new NetRequest(Config.dataUrl, null);
            r.listener = new FetchDataCallback(this);
            r.enqueue();
        }
    }

}
