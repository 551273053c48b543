/*
 * Runs the ad manager's preload, point-fetch, show, click and close, retry and cache jobs against
 * a local AdServer, printing what a RecordingDelegate hears instead of asserting. Config's static
 * URL fields are repointed before each task, so every task reads the values set just before it;
 * the manager singleton, the delegate and the host activity are shared through the whole run.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.jalvedex.appflood.AFPanelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part, run only when asked (mvn test -Dtest=AdManagerExample): an ad server on this
 * machine, Config pointed at it, the manager driven through its jobs, and what the app's delegates
 * hear printed.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class AdManagerExample {

    /**
     * Collects the delegate's callbacks; next() gives the one heard after the last read.
     */
    private final RecordingDelegate app = new RecordingDelegate();

    @Test
    public void run() throws Exception {
        try (AdServer server = new AdServer()) {
            // "/bad" answers a non-numeric body, to show how a point fetch reports an unparsable
            // answer.
            server.serve("/panel0.png", "panel 0").serve("/panel1.png", "panel 1").serve("/full0.html", "<p>full ad</p>")
                    .serve("/points", "120").serve("/points/3", "15").serve("/bad", "many");
            AppFloodManager manager = AppFloodManager.getInstance();
            manager.eventDelegate = app;
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();

            // Preload type 2 reads panelUrls and type 3 reads fullAdUrls, each run once with every
            // URL served and once with some missing.
            Config.panelUrls = new String[] {server.url("/panel0.png"), server.url("/panel1.png")};
            new PreloadTask(manager, 2, app).execute();
            print("panel ads, both served", app.next());
            Config.panelUrls = new String[] {server.url("/panel0.png"), server.url("/missing.png")};
            new PreloadTask(manager, 2, app).execute();
            print("panel ads, one missing", app.next());

            Config.fullAdUrls = new String[] {server.url("/missing.html"), server.url("/full0.html")};
            new PreloadTask(manager, 3, app).execute();
            print("full screen ads, one served", app.next());
            Config.fullAdUrls = new String[] {server.url("/missing.html"), server.url("/missing2.html")};
            new PreloadTask(manager, 3, app).execute();
            print("full screen ads, none served", app.next());

            Config.dataUrl = server.url("/points");
            new FetchDataTask(manager, app).execute();
            print("points", app.next());
            Config.dataUrl = server.url("/bad");
            new FetchDataTask(manager, app).execute();
            print("points, bad body", app.next());
            // A loopback port with nothing listening, so the fetch fails on connection rather than
            // on status.
            Config.dataUrl = AdServer.unreachable("/points");
            new FetchDataTask(manager, app).execute();
            print("points, server unreachable", app.next());
            // {1} is replaced by the panel number, so panel 3 requests /points/3.
            Config.panelUrlTemplate = server.url("/points/{1}");
            new FetchPanelTask(manager, app, 3).execute();
            print("points of panel ad 3", app.next());
            Config.panelUrlTemplate = AdServer.unreachable("/points/{1}");
            new FetchPanelTask(manager, app, 3).execute();
            print("points of panel ad 3, server unreachable", app.next());

            // The show tasks only start activities on the host; the started intents' targets and
            // extras are printed.
            new ShowPanelTask(host, 1).execute();
            Intent panel = shadowOf(host).getNextStartedActivity();
            print("panel screen started", panel.getComponent().getShortClassName() + " " + panel.getExtras());
            new ShowFullScreenTask(host).execute();
            Intent full = shadowOf(host).getNextStartedActivity();
            print("full screen started", full.getComponent().getShortClassName() + " " + full.getExtras());

            // The panel activity is built from the intent just started, so tapping its first
            // content child and finishing it reach the manager's eventDelegate once the main
            // looper runs.
            AFPanelActivity shown = Robolectric.buildActivity(AFPanelActivity.class, panel).setup().get();
            ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            print("ad tapped", app.next());
            shown.finish();
            shadowOf(Looper.getMainLooper()).idle();
            print("ad closed", app.next());

            Config.panelUrls = new String[] {server.url("/panel0.png")};
            Config.fullAdUrls = new String[] {server.url("/full0.html")};
            // The task replaces the progress with a retry prompt; its positive button needs one
            // looper task to show a new progress, and the load then dismisses it from another
            // thread, so the loop idles until the progress closes or 10 s pass.
            new ShowDialogTask(new AdHost(host), ProgressDialog.show(host, null, "Loading ads")).execute();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            print("retry prompt", shadowOf(prompt).getMessage());
            // Hits before the tap, compared after the load to show the retry fetched panel 0
            // again.
            int hits = server.hits("/panel0.png");
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).runOneTask();
            ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
            print("retry tapped, progress showing", loading.isShowing());
            long deadline = System.currentTimeMillis() + 10000;
            while (loading.isShowing() && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            print("retry loaded, progress showing", loading.isShowing() + ", panel 0 requests " + hits + " -> " + server.hits("/panel0.png"));

            // Bytes saved under a URL are read back into a fresh request by loadCached, and the
            // cache file's name is printed.
            FileCache cache = new FileCache("appflood", host);
            String url = server.url("/panel1.png");
            cache.saveBytes(url, "panel 1".getBytes("UTF-8"));
            NetRequest cached = RequestFactory.createRequest(url);
            print("cached " + cache.fileFor(url).getName(), cache.loadCached(cached) + " \"" + cached.getDataString() + "\"");
        }
    }

    private static void print(String job, Object heard) {
        System.out.println(job + ": " + heard);
    }
}
