package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public final class IoUtils {

    private static byte[] EMPTY_BYTES = new byte[0];
    private static final ByteArrayPool bytePool = new ByteArrayPool();

    /**
     * convert the url to stream, decompress the stream if necessary
     * 
     * @param conn
     *            the url connection
     */
    public static InputStream openStream(URLConnection conn) throws IOException {
        InputStream stream = conn.getInputStream();
        String encoded_type = conn.getContentEncoding();

        if ((encoded_type != null) && encoded_type.toLowerCase().contains("gzip")) {
            stream = new GZIPInputStream(stream);
        } else if ((encoded_type != null) && encoded_type.toLowerCase().contains("deflate")) {
            stream = new InflaterInputStream(stream);
        }
        // Closing the returned stream also closes the connection's stream it wraps.
        return stream;
    }

    /**
     * return the buffer to the pool
     * 
     * @param obj
     *            the buffer
     */
    public static void recycle(byte[] obj) {
        bytePool.release(obj);
    }

    /**
    * Close the stream quietly, closing a stream should not cause an exception!
    * @param stream
    *          to be close
    */
    public static boolean closeQuietly(Closeable stream) {
        boolean ret = true;
        if (stream != null) {
            try {
                stream.close();
            } catch (Throwable t) {
                Utils.logException(t, "Failed to close IO" + stream.toString());
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Write the bytes to the file
     * @param file
     *            output
     * @param data
     *            input
     */
    public static boolean writeFile(File file, byte[] data) {
        OutputStream outputStream = null;
        boolean ret = false;

        try {
            if ((file != null) && (data != null)) {
                // FileOutputStream replaces any existing content of the file.
                outputStream = new FileOutputStream(file);
                outputStream.write(data);
                ret = true;
            }
        } catch (Throwable e) {
            Utils.logException(e, "Failed to write bytes " + file.getPath());
        } finally {
            // Runs on every path, so the file is closed even after a failed write.
            closeQuietly(outputStream);
        }
        return ret;
    }

    /**
     * Can return an array smaller than 1024 bytes; see ByteArrayPool.acquire.
     */
    public static byte[] obtainBuffer() {
        return bytePool.acquire();
    }

    /**
     * open file for reading
     * @param file
     *            to be read
     * @return an byte array
     */
    public static byte[] readFile(File file) {
        byte[] data = null;
        if (file != null && file.exists()) {
            try {
                // readStream closes the stream it is given, so it is not closed here.
                data = readStream(new FileInputStream(file));
            } catch (Throwable e) {
                Utils.logException(e, "Failed to load dataFromFile " + file.getPath());
            }
        }
        return data;
    }

    /**
     * Read the input stream into an byte array
     * @param stream
     *            input
     * @return an byte array
     */
    private static byte[] readStream(InputStream stream) {
        byte[] ret = EMPTY_BYTES;
        if (stream != null) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int bytesRead;
            // A fresh buffer is used here, not one from the pool.
            byte[] buffer = new byte[1024];

            try {
                while ((bytesRead = stream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                ret = outputStream.toByteArray();
            } catch (Throwable e) {
                Utils.logException(e, "Failed to load dataFromStream");
            } finally {
                // The input is closed on every path, including after a failed read.
                closeQuietly(stream);
            }
        }
        return ret;
    }
}
