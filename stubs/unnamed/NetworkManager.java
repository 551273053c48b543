package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad library's scheduler: runs work on the main looper, as dialogs and the app's
 * delegates expect.
 */
final class NetworkManager {

    static void post(Runnable task) {
        postDelayed(task, 0L);
    }

    static void postDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
