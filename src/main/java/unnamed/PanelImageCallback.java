/*
 * Counts panel image loads on a counter shared by all the requests that loadAds starts. It calls
 * onFinish(null) once the count reaches total. Each error also calls onFinish(null) at once, so
 * one loadAds call can reach the delegate more than once.
 */
package unnamed;

import com.jalvedex.appflood.AppFlood.AFRequestDelegate;

import java.util.concurrent.atomic.AtomicInteger;

final class PanelImageCallback implements ResponseListener {

    private int index, total;
    private AtomicInteger loadedCount;
    private AFRequestDelegate delegate;

    PanelImageCallback(int index, int total, AtomicInteger loadedCount, AFRequestDelegate delegate) {
        this.index = index;
        this.total = total;
        this.loadedCount = loadedCount;
        this.delegate = delegate;
    }

    @Override
    public final void onError(int statusCode) {
        if (this.delegate != null) {
            this.delegate.onFinish(null);
        }
        Utils.logMessage("Panel image url connection failed statuscode = " + statusCode);
    }

    @Override
    public final void onLoaded(NetRequest net) {
        try {
            // Example with total 3: only the third successful onLoaded raises the shared counter
            // to 3 and fires. If index is not below total, the counter is never incremented.
            if ((this.index < this.total) && (this.loadedCount.incrementAndGet() == this.total) && (this.delegate != null)) {
                this.delegate.onFinish(null);
            }
        } catch (Throwable t) {
            Utils.logException(t, "Panel Image" + "failed to get image from connection url = " + net.url);
        }

    }

}
