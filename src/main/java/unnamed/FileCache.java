/*
 * Maps URLs to files in one cache directory and reads or writes their bytes through IoUtils. The
 * directory is chosen once at construction, in external storage or app-private storage. fileFor
 * names each file with Utils.toFileName(url). loadCached fills a request's data and size from that
 * file only when the file exists, and saveBytes writes through the same mapping.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class FileCache {

    private File cacheDir;

    /**
     * Storage is picked once here from Settings.useExternalStorage; changing the flag later does
     * not move an existing cache.
     */
    public FileCache(String dirName, Context context) {
        if (Settings.useExternalStorage) {
            this.cacheDir = new File(Environment.getExternalStorageDirectory(), dirName);
            if (!this.cacheDir.exists()) {
                this.cacheDir.mkdirs();
            }
            Utils.logDebug("cache dir in external storage");
        } else {
            this.cacheDir = context.getDir(dirName, Context.MODE_PRIVATE);
            Utils.logDebug("cache dir in phone storage");
        }
        // A missing directory, for example after mkdirs fails, is only logged. Later saveBytes
        // calls then return false, because writeFile catches the failed open.
        if (!this.cacheDir.exists()) {
             Utils.logError(null, "cache dir " + this.cacheDir.getAbsolutePath() + " doesn't exist");
        }
    }

    public final File fileFor(String url) {
        String filename = Utils.toFileName(url);
        return new File(this.cacheDir, filename);
    }

    public final boolean loadCached(NetRequest net) {
        boolean ret = false;
        if (net != null) {
            File file = fileFor(net.url.toString());
            // Returns false and leaves the request untouched when there is no cached file for its
            // URL.
            if (file.exists()) {
                net.data = IoUtils.readFile(file);
                net.size = net.data.length;
                ret = true;
            }
        }
        return ret;
    }

    public final boolean saveBytes(String url, byte[] data) {
        return IoUtils.writeFile(fileFor(url), data);
    }

}
