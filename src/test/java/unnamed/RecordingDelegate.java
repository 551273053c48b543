package unnamed;

import static org.junit.Assert.assertNotNull;

import com.jalvedex.appflood.AppFlood.AFEventDelegate;
import com.jalvedex.appflood.AppFlood.AFRequestDelegate;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/** The app's delegates as the host gives them: each call becomes a line such as "finish null" or "click {...}". */
final class RecordingDelegate implements AFRequestDelegate, AFEventDelegate {

    private final BlockingQueue<String> calls = new LinkedBlockingQueue<>();

    @Override
    public void onFinish(JSONObject result) {
        calls.add("finish " + result);
    }

    @Override
    public void onClick(JSONObject data) {
        calls.add("click " + data);
    }

    @Override
    public void onClose(JSONObject data) {
        calls.add("close " + data);
    }

    /** The next call, waiting up to ten seconds for it. */
    String next() throws InterruptedException {
        String call = calls.poll(10, TimeUnit.SECONDS);
        assertNotNull("the delegate heard nothing", call);
        return call;
    }

    /** A further call within half a second, or null. */
    String more() throws InterruptedException {
        return calls.poll(500, TimeUnit.MILLISECONDS);
    }
}
