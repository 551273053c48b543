package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the ad library's HTTP request: an asynchronous GET of its URL on two background
 * threads. The body lands in data and size, and the listener hears onLoaded, or onError with the
 * HTTP status (-1 when no answer came, as when the server can't be reached), on the request's
 * thread.
 */
public final class NetRequest {

    private static final int TIMEOUT_MILLIS = 15000;
    private static final ExecutorService queue = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "NetRequest");
        thread.setDaemon(true);
        return thread;
    });

    final String url;
    public ResponseListener listener;
    byte[] data;
    int size;

    public NetRequest(String url, ResponseListener listener) {
        this.url = url;
        this.listener = listener;
    }

    public void enqueue() {
        queue.execute(this::load);
    }

    /** The body as UTF-8 text, null before it loaded. */
    public String getDataString() {
        return data == null ? null : new String(data, 0, size, StandardCharsets.UTF_8);
    }

    private void load() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MILLIS);
            conn.setReadTimeout(TIMEOUT_MILLIS);
            // IoUtils.openStream inflates a gzip body.
            conn.setRequestProperty("Accept-Encoding", "gzip");
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                listener.onError(status);
                return;
            }
            read(IoUtils.openStream(conn));
        } catch (IOException e) {
            Utils.logException(e, "Failed to load " + url);
            listener.onError(-1);
            return;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        listener.onLoaded(this);
    }

    private void read(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = IoUtils.obtainBuffer();
        try {
            int count;
            while ((count = stream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            IoUtils.recycle(buffer);
            IoUtils.closeQuietly(stream);
        }
        data = out.toByteArray();
        size = data.length;
    }
}
