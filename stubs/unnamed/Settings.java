package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Stand-in for the ad library's stored settings: where files are cached, and the retry that the
 * failure prompt offers.
 */
final class Settings {

    /** FileCache keeps its files on external storage when set, else in the app's own storage. */
    static boolean useExternalStorage = false;

    /**
     * Loads the panel and full screen ads again, with a progress dialog in the host's context
     * until a load reports.
     */
    static void retry(Context context) {
        final ProgressDialog dialog = ProgressDialog.show(context, null, null, true);
        new PreloadTask(AppFloodManager.getInstance(), 0, result -> new DismissDialogTask(dialog).execute()).execute();
    }
}
