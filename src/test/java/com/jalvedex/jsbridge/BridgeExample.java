/*
 * Runs the web bridge against a real activity and prints what each call returns, with no
 * assertions, so the output is the result. host() puts a controller's web view in an absolute
 * layout, opens the home page and takes the object registered as the page's interface. Work the
 * bridge posts to the main thread is only seen after idle(). Answers that come from request
 * threads are caught by nextScript, which watches the web view's last loaded URL.
 */
package com.jalvedex.jsbridge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.jalvedex.web.WebViewController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Objects;

import unnamed.AdServer;

/**
 * The host's part, run on demand: an activity shows a controller's PapayaWebView, and the bridge that
 * the web view handed to its page is called as the page's script would call it. What comes back is
 * printed. Run it with: mvn -B -q test -Dtest=BridgeExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BridgeExample
{
	static final String HOME = "file:///android_asset/social/home.html";

	/**
	 * An activity with a web view on the home page; the bridge its page sees as "Papaya". The web view's
	 * parent places views by absolute bounds, as the bridge places the views it shows there.
	 */
	static JavaScriptBridge host()
	{
		// setup() drives the activity to resumed, so views can be added and shown at once.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WebViewController controller = new WebViewController(activity);
		AbsoluteLayout frame = new AbsoluteLayout(activity);
		// Placed at 0,0 with parent-filling size. The layout positions any later children by their
		// x and y.
		frame.addView(controller.getTopWebView(), new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
		activity.setContentView(frame);
		// Loading is queued on the main looper. Idling before the lookup lets the page open and
		// the interface be registered.
		controller.openUrl(HOME);
		idle();
		return (JavaScriptBridge) shadowOf(controller.getTopWebView()).getJavascriptInterface("Papaya");
	}

	/** Lets the main thread run what the bridge queued on it. */
	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The last script the bridge sent to its page. */
	static String lastScript(JavaScriptBridge bridge)
	{
		// The bridge reaches its page by loading scripts into the web view, so the shadow's last
		// loaded URL is the last script sent.
		return shadowOf(bridge.getWebView()).getLastLoadedUrl();
	}

	/** The next script the bridge sends its page within millis, as requests answer from their own threads; null if none. */
	static String nextScript(JavaScriptBridge bridge, long millis) throws InterruptedException
	{
		// Polls every 20 ms, idling the main looper each time, until the last script differs from
		// the one seen at the start. With millis 1000 that is about 50 polls. Objects.equals lets
		// the first value be null.
		String before = lastScript(bridge);
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20))
		{
			idle();
			if (!Objects.equals(before, lastScript(bridge)))
				return lastScript(bridge);
		}
		return null;
	}

	/** Scores and unlocked achievements, as the game leaves them on the device. */
	static void storeScoresAndAchievements()
	{
		Context context = RuntimeEnvironment.getApplication();
		// commit() writes synchronously, so the bridge's later reads see these entries.
		context.getSharedPreferences("papaya_scores", 0).edit().putInt("1700000000", 900).putInt("1700086400", 1500).commit();
		context.getSharedPreferences("papaya_achievements", 0).edit().putBoolean("3", true).putBoolean("7", true).commit();
	}

	private static void print(String what, Object value)
	{
		System.out.println(what + " -> " + value);
	}

	@Test
	public void run() throws Exception
	{
		JavaScriptBridge p = host();

		System.out.println("== device and build");
		print("DUID()", p.DUID());
		print("manifestVersionCode()/Name()", p.manifestVersionCode() + " " + p.manifestVersionName());
		print("identifier(), appName(), language()", p.identifier() + ", " + p.appName() + ", " + p.language());
		print("version(), orientation(), supportMarket()", p.version() + ", " + p.orientation() + ", " + p.supportMarket());
		print("getSystemInfo()", p.getSystemInfo());
		print("getTeleInfo()", p.getTeleInfo());

		System.out.println("== md5 and cipher");
		print("signature(\"hello\")", p.signature("hello"));
		String secret = p.encrypt("score=1500");
		print("encrypt(\"score=1500\")", secret);
		print("decrypt(that)", p.decrypt(secret));

		System.out.println("== database");
		// Prints the scope value for each of scopes 1, 2 and 3.
		for (int scope = 1; scope <= 3; scope++)
			print("db_scope_(\"game\", " + scope + ")", p.db_scope_("game", scope));
		// Two values are stored with lives 0 and 3600. The name is then overwritten by the call
		// without a life, so the read below shows which value stands.
		p.db_scope_key_value_life_("game", 3, "name", "Ann", 0);
		p.db_scope_key_value_life_("game", 3, "token", "t-42", 3600);
		p.db_scope_key_value_("game", 3, "name", "Bob");
		print("db_scope_key_(name), (token)", p.db_scope_key_("game", 3, "name") + ", " + p.db_scope_key_("game", 3, "token"));
		// An empty JSON array means the statement has no placeholders.
		p.db_scope_update_arguments_("game", 1, "create table runs (level integer, score integer)", "[]");
		print("insert with [2, 700]", p.db_scope_update_arguments_("game", 1, "insert into runs values (?, ?)", "[2, 700]"));
		p.db_scope_update_arguments_("game", 1, "insert into runs values (?, ?)", "[3, 950]");
		print("query score > [800]", p.db_scope_query_arguments_("game", 1, "select level, score from runs where score > ?", "[800]"));
		print("query a missing table", p.db_scope_query_arguments_("game", 1, "select * from nothing", "[]"));
		// Two values for one placeholder show how the bridge answers a query and an update whose
		// argument count does not match.
		print("query with [2, 3] for one ?", p.db_scope_query_arguments_("game", 1, "select score from runs where level = ?", "[2, 3]"));
		print("update with [2, 3] for one ?", p.db_scope_update_arguments_("game", 1, "delete from runs where level = ?", "[2, 3]"));

		System.out.println("== native views, menus, bars, indicators");
		// A view is created, placed, given its text, shown, hidden and destroyed in turn. Its text
		// is read once more after destroy.
		p.viewCreate_type_("title", 1);
		p.viewSet_type_x_y_w_h_("title", 1, 10, 20, 200, 40);
		p.viewConfig_type_json_("title", 1, "{\"text\": \"Level 3\"}");
		p.viewShow_type_parent_animated_("title", 1, 0, 1);
		print("viewVisible, viewFrame, text", p.viewVisible_type_("title", 1) + ", " + p.viewFrame_type_("title", 1) + ", " + p.view_type_property_("title", 1, "text"));
		p.viewHide_type_animated_("title", 1, 0);
		print("viewVisible after hide", p.viewVisible_type_("title", 1));
		p.viewDestroy_type_("title", 1);
		print("text after destroy", p.view_type_property_("title", 1, "text"));
		p.viewCreate_type_("score", 1);
		p.viewSet_type_x_y_w_h_("score", 1, 10, 60, 120, 30);
		// The third argument is the parent. Here 1 puts the view in the web view's parent, the
		// absolute layout.
		p.viewShow_type_parent_animated_("score", 1, 1, 0);
		print("in the web view's parent (1): viewFrame", p.viewFrame_type_("score", 1));
		// The view is moved after it is shown. Idling lets layout run, so the bridge's reported
		// frame can be compared with the left and top the view was laid out at.
		p.viewSet_type_x_y_w_h_("score", 1, 40, 90, 100, 20);
		idle();
		android.view.View score = (android.view.View) p.findView(1, "score");
		print("moved there: viewFrame, laid out at", p.viewFrame_type_("score", 1) + ", " + score.getLeft() + "," + score.getTop());
		p.menuCreate_json_x_y_w_h_("menu", "{\"items\": [{\"title\": \"Play\"}, {\"title\": \"Quit\"}]}", 0, 60, 120, 80);
		p.menuShow_("menu");
		idle();
		print("menuFrame_", p.menuFrame_("menu"));
		p.menuPack_("menu");
		print("menuFrame_ after pack", p.menuFrame_("menu"));
		p.horibarCreate_json_x_y_w_h_("tabs", "{\"items\": [{\"title\": \"Home\"}, {\"title\": \"Scores\"}]}", 0, 400, 320, 48);
		p.horibarShow_("tabs");
		idle();
		p.horibarSet_active_("tabs", 1);
		// Clicking the bar's button tagged 0 makes the bridge send a script to its page, read back
		// as the last script.
		p.horizontalBars.get("tabs").findViewWithTag(0).performClick();
		print("tapping the bar's first button calls", lastScript(p));
		p.horibarDispose_("tabs");
		p.indicatorCreate_x_y_w_h_("wait", 140, 200, 40, 40);
		p.indicatorShow_("wait");
		idle();
		print("indicatorVisible_, indicatorFrame_", p.indicatorVisible_("wait") + ", " + p.indicatorFrame_("wait"));
		p.indicatorHide_("wait");
		idle();
		print("indicatorVisible_ after hide", p.indicatorVisible_("wait"));

		System.out.println("== dialogs and toasts");
		// An alert whose one button carries a script action, shown once the main looper runs.
		p.alertShow_("{\"title\": \"Saved\", \"message\": \"Your game is saved\", \"buttons\": [{\"title\": \"OK\", \"action\": \"onSaved()\"}]}");
		idle();
		print("alertShow_ shows", ShadowDialog.getLatestDialog().isShowing());
		p.showToast("Welcome back", 1);
		print("showToast", ShadowToast.getTextOfLatestToast());
		p.progressDlgShow_msg_("Loading", "Please wait");
		idle();
		print("progressDlgShow_msg_ shows", p.progressDialog.isShowing());
		p.progressDlgHide();
		idle();
		print("after progressDlgHide", p.progressDialog.isShowing());

		System.out.println("== history and navigation");
		p.setTitleJson_("{\"title\": \"Home\"}");
		idle();
		// Opens a page with a back script and a JSON query. The history count, index and query are
		// then read from the bridge.
		p.go("scores.html", "onBack()", "{\"board\": 1}");
		print("go(scores.html): historyCount, historyIndex", p.historyCount() + ", " + p.historyIndex());
		print("requestQuery()", p.requestQuery());
		print("histories()", p.histories());
		p.back();
		print("back(): historyIndex, last script", p.historyIndex() + ", " + lastScript(p));

		System.out.println("== local scores and achievements");
		storeScoresAndAchievements();
		print("listLocalScores_(5)", p.listLocalScores_(5));
		print("getLocalUnlockedAchievement()", p.getLocalUnlockedAchievement());

		System.out.println("== installed apps");
		print("listApps()", p.listApps());
		// The bridge's own identifier is used as the app to check and launch. Under Robolectric
		// the launch is only recorded as the application's next started activity.
		print("isAppInstalled(own)", p.isAppInstalled(p.identifier()));
		p.launchApp(p.identifier());
		print("launchApp(own) starts", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		System.out.println("== requests from the page, to servers on 127.0.0.1 that this example starts");
		// Port 0 picks a free loopback port and the backlog is 1. The socket never accepts, so the
		// request stays waiting for its answer until it is cancelled. A null from nextScript means
		// the page heard nothing within the second.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
		{
			p.ajaxStart_url_callback_("http://127.0.0.1:" + silent.getLocalPort() + "/slow", "onSlow", 0);
			p.ajaxCancel_("onSlow");
			print("ajaxCancel_ of a request waiting for its answer: the page hears in the next second (null: nothing)", nextScript(p, 1000));
		}
		// Closed by try-with-resources once the requests below are done. Going to the server's
		// home page sets the address that the relative names are requested against.
		try (AdServer server = new AdServer())
		{
			server.serve("/social/ranking.json", "Ann 1500, Bob 950");
			p.go(server.url("/social/home.html"));
			p.ajaxStart_url_callback_("ranking.json", "onRanking", 0);
			print("on " + server.url("/social/home.html") + ": ajaxStart_url_callback_(ranking.json)", nextScript(p, 10000));
			// The same request, also told to store its answer in scope 3 under "ranking" with a
			// life of 3600. It is read back on the next line but one.
			p.ajaxStart_url_callback_db_scope_key_life_("ranking.json", "onStored", 0, "game", 3, "ranking", 3600);
			print("ajaxStart_url_callback_db_scope_key_life_(.., game, 3, ranking, 3600)", nextScript(p, 10000));
			print("db_scope_key_(game, 3, ranking)", p.db_scope_key_("game", 3, "ranking"));
			print("ajaxGet_convert_(ranking.json)", p.ajaxGet_convert_("ranking.json", 0));
			p.ajaxStart_url_callback_("missing.json", "onMissing", 0);
			print("a file the server doesn't have (404)", nextScript(p, 10000));
			// Builds an address for the path that gives no answer, so the request's failure path
			// is printed.
			String closed = AdServer.unreachable("/ranking.json");
			p.ajaxStart_url_callback_(closed, "onNoAnswer", 0);
			print("an address that doesn't answer, " + closed, nextScript(p, 10000));
		}

		System.out.println("== server-bound calls (no server here): the stand-ins log their answers");
		// Sends Android log output to standard out, where these calls' answers appear since no
		// server is here.
		ShadowLog.stream = System.out;
		p.potpRegister(12);
		p.potpSend(12, "[1, \"hi\"]");
		p.facebookLogin();
		print("facebookSessionValid(), sessionId(), userId()", p.facebookSessionValid() + ", " + p.sessionId() + ", " + p.userId());
		p.showPayment(0.99f, "Gold pack");
		p.showAd("admob", 0, 0, 320);
		p.showMap(0, 1, 0, 0);
		print("billingChannels(), isLeaderboardVisible()", p.billingChannels() + ", " + p.isLeaderboardVisible());
	}
}
