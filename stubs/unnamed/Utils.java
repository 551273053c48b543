package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ad library's helpers: logging, parsing, cache file names, and the window state
 * of the app's activity that the ad screens copy.
 */
final class Utils {

    private static final String TAG = "AppFlood";

    static JSONObject newJsonObject(String key, boolean value) throws JSONException {
        return new JSONObject().put(key, value);
    }

    static void logMessage(String message) {
        Log.i(TAG, message);
    }

    static void logDebug(String message) {
        Log.d(TAG, message);
    }

    static void logError(Throwable t, String message) {
        Log.e(TAG, message, t);
    }

    static void logException(Throwable t, String message) {
        Log.w(TAG, message, t);
    }

    /** The number the text holds, spaces aside, or dflt when it holds none. */
    static int parseIntOr(String text, int dflt) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return dflt;
        }
    }

    static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** A name made from the URL's MD5, the same for the same URL and safe in any file system. */
    static String toFileName(String url) {
        return UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)).toString();
    }

    static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    static boolean isPortrait(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    static boolean hasTitleBar(Activity activity) {
        return !activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE);
    }

    static void startIntent(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
