/*
 * Pools byte arrays for reuse. release queues an array only if that same array is not already
 * queued. acquire returns the first queued array of at least 1024 bytes, else the oldest queued
 * array, else a new 1024-byte array.
 */
package unnamed;

import java.util.LinkedList;

public final class ByteArrayPool {

    private LinkedList<byte[]> pool = new LinkedList<>();

    public final synchronized void release(byte[] obj) {
        if (!pool.contains(obj)) {
            pool.addLast(obj);
        }
    }

    public final synchronized byte[] acquire() {
        int index = -1;
        int length = pool.size();
        int i = 0;

        while (i < length) {
            byte[] v = pool.get(i);
            if (v.length >= 1024) {
                index = i;
                break;
            }
            i++;
        }
        byte[] buffer = null;
        if (index != -1) {
            buffer = pool.remove(index);
        } else if (pool.isEmpty()) {
            buffer = new byte[1024];
        } else {
            // No queued array reaches 1024 bytes, so a shorter one is handed out; for example, a
            // lone 512-byte array is returned as it is.
            buffer = pool.remove(0);
        }
        return buffer;
    }
}
