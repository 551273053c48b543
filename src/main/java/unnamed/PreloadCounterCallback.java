/*
 * Joins all full screen preload requests through shared counters to decide onFinish(null): the
 * first success fires it, and failures fire it only when all total requests fail.
 */
package unnamed;

import com.jalvedex.appflood.AppFlood.AFRequestDelegate;

import java.util.concurrent.atomic.AtomicInteger;

final class PreloadCounterCallback implements ResponseListener {

    private AtomicInteger successCount;
    private AFRequestDelegate delegate;
    private AtomicInteger failureCount;
    private int total;

    PreloadCounterCallback(AtomicInteger successCount, AFRequestDelegate delegate, AtomicInteger failureCount, int total) {
        this.successCount = successCount;
        this.delegate = delegate;
        this.failureCount = failureCount;
        this.total = total;
    }

    @Override
    public final void onError(int statusCode) {
        if ((this.failureCount.incrementAndGet() == this.total) && (this.delegate != null)) {
            this.delegate.onFinish(null);
        }
    }

    @Override
    public final void onLoaded(NetRequest net) {
        // Example with total 4: the first load fires at once. Four errors fire on the fourth
        // error. One load and three errors fire only once, because the failure count stops at 3.
        if ((this.successCount.incrementAndGet() == 1) && (this.delegate != null)) {
            this.delegate.onFinish(null);
        }
    }

}
