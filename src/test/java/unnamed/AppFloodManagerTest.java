/*
 * Tests the ad manager's tasks against a fresh AdServer per test: panel and full-screen preloads,
 * point fetches, the ad activities the show tasks start, click and close events, the retry prompt
 * and the on-disk file cache. Tasks report through a RecordingDelegate whose next() returns the
 * next callback as text and whose more() gives null when nothing further came. Config holds static
 * URLs that each test sets before starting a task, and the manager is a singleton shared across
 * tests, so a test that sets its eventDelegate resets it at the end.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalvedex.appflood.AFFullScreenActivity;
import com.jalvedex.appflood.AFPanelActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class AppFloodManagerTest {

    private AdServer server;
    private final RecordingDelegate delegate = new RecordingDelegate();

    /**
     * A new server per test keeps hit counts from leaking between tests; "/bad" is the non-numeric
     * points body and "/point/4" the one panel-point answer.
     */
    @Before
    public void startServer() throws Exception {
        server = new AdServer().serve("/p0.png", "png0").serve("/p1.png", "png1").serve("/p2.png", "png2")
                .serve("/full0.html", "<p>ad</p>").serve("/point", "42").serve("/bad", "lots").serve("/point/4", "7");
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void panelAdsReportOnceAllImagesLoadedAndOnAFailure() throws Exception {
        // Three panel images give one "finish null" report after all three were requested, and no
        // second report follows.
        Config.panelUrls = new String[] {server.url("/p0.png"), server.url("/p1.png"), server.url("/p2.png")};
        new PreloadTask(AppFloodManager.getInstance(), 2, delegate).execute();
        assertEquals("finish null", delegate.next());
        assertEquals(3, server.hits("/p0.png") + server.hits("/p1.png") + server.hits("/p2.png"));
        assertNull(delegate.more());

        // One missing image reports; the two that load never reach the total.
        Config.panelUrls[1] = server.url("/gone.png");
        // The static entry point is used here with the same array changed in place, and still
        // reports once.
        AppFloodManager.loadAds(delegate);
        assertEquals("finish null", delegate.next());
        assertNull(delegate.more());
    }

    @Test
    public void fullScreenPreloadReportsTheFirstSuccessOrTheFailureOfAll() throws Exception {
        // The 404 between two served pages does not produce a second report.
        Config.fullAdUrls = new String[] {server.url("/full0.html"), server.url("/gone1.html"), server.url("/full0.html")};
        new PreloadTask(AppFloodManager.getInstance(), 3, delegate).execute();
        assertEquals("finish null", delegate.next());
        assertNull(delegate.more());

        Config.fullAdUrls = new String[] {server.url("/gone1.html"), server.url("/gone2.html")};
        // With both pages missing, the single report comes only after the second page was tried
        // too, as its hit count of 1 shows.
        AppFloodManager.preloadFullScreen(delegate);
        assertEquals("finish null", delegate.next());
        assertEquals(1, server.hits("/gone2.html"));
        assertNull(delegate.more());
    }

    @Test
    public void pointsArriveAndBadBodiesAndDeadServersReportTheirCodes() throws Exception {
        AppFloodManager manager = AppFloodManager.getInstance();
        Config.dataUrl = server.url("/point");
        new FetchDataTask(manager, delegate).execute();
        // A numeric body gives success true with its value; "lots" still counts as success but
        // with point -1; an unreachable server gives success false with point -1.
        assertEquals("finish {\"success\":true,\"point\":42}", delegate.next());
        Config.dataUrl = server.url("/bad");
        new FetchDataTask(manager, delegate).execute();
        assertEquals("finish {\"success\":true,\"point\":-1}", delegate.next());
        Config.dataUrl = AdServer.unreachable("/point");
        new FetchDataTask(manager, delegate).execute();
        assertEquals("finish {\"success\":false,\"point\":-1}", delegate.next());

        // {1} is filled with the panel number, so panel 4 requests /point/4 and gets 7; when
        // unreachable the panel fetch reports point -5 rather than -1.
        Config.panelUrlTemplate = server.url("/point/{1}");
        new FetchPanelTask(manager, delegate, 4).execute();
        assertEquals("finish {\"success\":true,\"point\":7}", delegate.next());
        Config.panelUrlTemplate = AdServer.unreachable("/point/{1}");
        new FetchPanelTask(manager, delegate, 4).execute();
        assertEquals("finish {\"success\":false,\"point\":-5}", delegate.next());
    }

    @Test
    public void showTasksStartTheAdScreensWithTheCallersWindowState() {
        // A plain activity, so the panel intent reports portrait and not full screen; the expected
        // titlebar value comes from Utils.hasTitleBar on the same activity.
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        new ShowPanelTask(app, 2).execute();
        Intent panel = shadowOf(app).getNextStartedActivity();
        assertEquals(AFPanelActivity.class.getName(), panel.getComponent().getClassName());
        assertEquals(2, panel.getIntExtra("showType", 0));
        assertTrue(panel.getBooleanExtra("isPortrait", false));
        assertFalse(panel.getBooleanExtra("isFull", true));
        // The ad activities write the state they received as JSON into their first content child,
        // which textOf reads.
        assertEquals("{\"isFull\":false,\"isPortrait\":true,\"showType\":2,\"titlebar\":" + Utils.hasTitleBar(app) + "}",
                textOf(Robolectric.buildActivity(AFPanelActivity.class, panel).setup().get()));

        // Adding FLAG_FULLSCREEN before the task is what makes isFull true in the full-screen
        // intent.
        app.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        new ShowFullScreenTask(app).execute();
        Intent full = shadowOf(app).getNextStartedActivity();
        assertEquals(AFFullScreenActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("{\"isFull\":true,\"isPortrait\":true}",
                textOf(Robolectric.buildActivity(AFFullScreenActivity.class, full).setup().get()));
    }

    @Test
    public void aClickAndACloseOnTheAdReachTheEventDelegate() throws Exception {
        AppFloodManager.getInstance().eventDelegate = delegate;
        Intent intent = new Intent().putExtra("showType", 1);
        ActivityController<AFPanelActivity> panel = Robolectric.buildActivity(AFPanelActivity.class, intent).setup();
        ((ViewGroup) panel.get().findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertNull(delegate.more());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("click {\"showType\":1}", delegate.next());
        panel.get().finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("close {\"showType\":1}", delegate.next());
        // Reset, since the singleton outlives this test.
        AppFloodManager.getInstance().eventDelegate = null;
    }

    @Test
    public void theRetryPromptReplacesTheProgressAndItsRetryLoadsTheAdsAgain() throws Exception {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        Config.panelUrls = new String[] {server.url("/p0.png")};
        Config.fullAdUrls = new String[] {server.url("/full0.html")};
        ProgressDialog progress = ProgressDialog.show(app, null, "Loading");
        // The progress stays up until the looper runs the task's work, which then dismisses it and
        // shows a prompt carrying Config.dialogMessage.
        new ShowDialogTask(new AdHost(app), progress).execute();
        assertTrue(progress.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Config.dialogMessage, shadowOf(prompt).getMessage().toString());

        // The button's click runs first; the load's report can't close the progress before it is seen.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        // The load finishes on another thread and its dismissal is posted to the main looper, so
        // the loop idles repeatedly until the progress closes or 10 s pass.
        long deadline = System.currentTimeMillis() + 10000;
        while (loading.isShowing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(loading.isShowing());
        // At least one ad URL was requested by the retried load.
        assertTrue(server.hits("/p0.png") + server.hits("/full0.html") > 0);
    }

    @Test
    public void aFetchedFileIsCachedOnDiskAndReadBack() throws Exception {
        String url = server.url("/p1.png");
        NetRequest fetched = RequestFactory.createRequest(url);
        // enqueue loads on another thread, so the latch holds the test until onLoaded fires,
        // failing after 10 s.
        CountDownLatch loaded = new CountDownLatch(1);
        fetched.listener = new ResponseListener() {
            @Override public void onError(int statusCode) { }
            @Override public void onLoaded(NetRequest net) { loaded.countDown(); }
        };
        fetched.enqueue();
        assertTrue(loaded.await(10, TimeUnit.SECONDS));

        // saveBytes returns true on a write; loadCached fills a fresh request's data from disk and
        // returns false for a URL never saved.
        FileCache cache = new FileCache("ads", Robolectric.buildActivity(Activity.class).get());
        assertTrue(cache.saveBytes(url, fetched.data));
        NetRequest again = RequestFactory.createRequest(url);
        assertTrue(cache.loadCached(again));
        assertEquals("png1", again.getDataString());
        assertArrayEquals(fetched.data, again.data);
        assertFalse(cache.loadCached(RequestFactory.createRequest(server.url("/p2.png"))));
    }

    /**
     * Reads the text of the activity's first content child, which must be a TextView.
     */
    private static String textOf(Activity activity) {
        return ((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }
}
