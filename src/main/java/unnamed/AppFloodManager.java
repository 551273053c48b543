package unnamed;

import com.jalvedex.appflood.AppFlood.AFEventDelegate;
import com.jalvedex.appflood.AppFlood.AFRequestDelegate;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class AppFloodManager {

    private static AppFloodManager instance = null;
    public AFEventDelegate eventDelegate = null;

    private AppFloodManager() { }

    /**
     * The single instance is created on the first call and reused afterwards.
     */
    public static AppFloodManager getInstance() {
        if (instance == null) {
            instance = new AppFloodManager();
        }
        return instance;
    }

    /**
     * @param afRequestDelegate
     *     to indicate the result of the load method
     */
    public static void loadAds(final AFRequestDelegate afRequestDelegate) {
        int size = Config.panelUrls.length;
        final AtomicInteger counter = new AtomicInteger();
        for (int i = 0; i < Config.panelUrls.length; i++) {
            NetRequest net = RequestFactory.createRequest(Config.panelUrls[i]);
            // The index and total let the callback check that the count has reached the full set.
            net.listener = new PanelImageCallback(i, size, counter, afRequestDelegate);
            net.enqueue();
        }
    }

    /**
     * Reports {success, point} to the delegate; any failure while reporting is ignored.
     */
    static void reportPoint(AFRequestDelegate delegate, boolean success, int point) {
        try {
            delegate.onFinish(Utils.newJsonObject("success", success).put("point", point));
        } catch (Throwable t) {
            // ignored
        }
    }

    /**
     * Reports {success, point} to the delegate; any failure while reporting is ignored.
     */
    static void reportDataPoint(AFRequestDelegate delegate, boolean success, int point) {
        try {
            delegate.onFinish(Utils.newJsonObject("success", success).put("point", point));
        } catch (Throwable t) {
            // ignored
        }
    }

    /**
     * Starts loading every full screen ad; the delegate is told once the first one loads
     * or once all of them failed.
     */
    static void preloadFullScreen(AFRequestDelegate delegate) {
        if (Config.fullAdUrls != null) {
            AtomicInteger successCount = new AtomicInteger();
            AtomicInteger failureCount = new AtomicInteger();
            int size = Config.fullAdUrls.length;
            for (int i = 0; i < size; i++) {
                NetRequest net = RequestFactory.createRequest(Config.fullAdUrls[i]);
                net.listener = new PreloadCounterCallback(successCount, delegate, failureCount, size);
                net.enqueue();
            }
        } else {
            // With no full screen URLs the delegate is never called.
            Utils.logMessage("Failed to preload full ad, adsData is null");
        }
    }

    /**
     * Fires the click or close event to the event delegate
     */
    public final void fireEvent(boolean isClicked, JSONObject jsonObject) {
        if (eventDelegate != null) {
            FireEventTask task = new FireEventTask(this, isClicked, jsonObject);
            // A zero delay still hands the delegate call to NetworkManager instead of running it
            // inside the caller.
            NetworkManager.postDelayed(task, 0L);
        }
    }

}
