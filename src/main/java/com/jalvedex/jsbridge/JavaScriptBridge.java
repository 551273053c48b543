/*
 * Exposes native features to JavaScript running in a PapayaWebView. Each @JavascriptInterface
 * method either answers directly from static info, singletons or local state, or wraps its
 * arguments in a task handed to ViewUtils. It uses runInHandlerThread or post for fire-and-forget
 * work, and callInHandlerThread, with a default value, when a result must come back. View ids
 * starting with "___" are routed to controller-wide or app-wide UI helpers; all other ids go to
 * this bridge's own ViewManager. The bridge owns per-page state (in-memory databases, bars, menus,
 * progress bars, recorded view ids), which clearSessionState tears down; close also drops the web
 * view, after which most methods do nothing or return defaults.
 */
package com.jalvedex.jsbridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.jalvedex.analytics.PPYReferralReceiver;
import com.jalvedex.base.EntryActivity;
import com.jalvedex.payment.AmazonActivity;
import com.jalvedex.service.AppAccount;
import com.jalvedex.service.AppAccountManager;
import com.jalvedex.service.AppManager;
import com.jalvedex.social.PPYLocalScore;
import com.jalvedex.view.AvatarBar;
import com.jalvedex.view.HorizontalBar;
import com.jalvedex.view.WebMenuView;
import com.jalvedex.web.WebActivity;
import com.jalvedex.web.WebViewController;
import com.zong.android.engine.provider.PhoneState;
import com.zong.android.engine.provider.ZongPhoneManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ConnectionDelegate so onConnectionLost can hide loading views, and
 * HorizontalBar.Delegate so bar taps come back through barButtonClicked and are turned into
 * JavaScript calls.
 */
public final class JavaScriptBridge implements ConnectionDelegate, HorizontalBar.Delegate {
	/**
	 * Holds the three underscore-separated tokens, in order, from the last string given to
	 * setLocalization; startZong passes them to ZongLauncher as its last three arguments.
	 */
	String[] localization;
	/**
	 * Re-read from ZongPhoneManager on every startZong call; nothing else in this class reads it.
	 */
	private PhoneState phoneState;

	/**
	 * Filled only by addView, and only with "___" ids of four or more characters;
	 * clearSessionState hands the set to the app-wide UI helper and then empties it.
	 */
	private HashSet viewIds = new HashSet(); // view ids which will be removed
	/**
	 * Holds only scope-1 databases, keyed by dbId, so repeated opens share one instance;
	 * clearSessionState closes every entry and clears the map.
	 */
	private HashMap<String, Database> databases = new HashMap<String, Database>(); // created database
	/**
	 * This map and the three below are keyed by view id; clearSessionState detaches every entry
	 * from its superview and empties each map.
	 */
	HashMap<String, HorizontalBar> horizontalBars = new HashMap<String, HorizontalBar>();
	HashMap<String, WebMenuView> webMenus = new HashMap<String, WebMenuView>();
	HashMap<String, AvatarBar> avatarBars = new HashMap<String, AvatarBar>();
	HashMap<String, ProgressBar> progressBars = new HashMap<String, ProgressBar>();

	ProgressDialog progressDialog = null;

	View countryView; // the score dialog's country selector, while one is shown
	String country;
	String countryCode;

	/**
	 * Built in the constructor with this bridge as owner; emptied by ajaxClear and by
	 * clearSessionState.
	 */
	private AjaxManager ajaxManager;
	/**
	 * Stays null until setRequestJson is called; requestQuery turns null or empty into "{}".
	 */
	private String requestJson = null;

	ViewManager viewManager;
	PapayaWebView webView;

	/**
	 * One handler instance is used for every command, so potpUnregister() and clearSessionState
	 * drop all of this page's registrations at once.
	 */
	private CommandHandler commandHandler = new BridgeCommandHandler(this);

	/**
	 * Registers with Papaya.connection right away, so connection loss reaches this bridge from
	 * construction onward; the other connection calls in this class check Papaya.connection for
	 * null first.
	 */
	public JavaScriptBridge(PapayaWebView webView) {
		this.webView = webView;

		ajaxManager = new AjaxManager(this);
		viewManager = new ViewManager();
		Papaya.connection.addConnectionDelegate(this);
	}

	/**
	 * Routes by prefix. For example, "___cTop" goes to the controller's UI helper and "___aTop" to
	 * the app-wide one; both are recorded in viewIds. "___" alone is only logged. "menu1" goes to
	 * viewManager. An id like "___x1" is recorded in viewIds but stored nowhere.
	 */
	final void addView(int type, String viewId, Object view) {
		if (viewId.startsWith("___")) {
			if (viewId.length() > 3) {
				// Recorded before the fourth character is checked, so every prefixed id of four or
				// more characters ends up in the set.
				viewIds.add(viewId);
				char c = viewId.charAt(3);
				if (c == 'c') {
					WebViewController controller = getController();
					// Without a controller (for example after close), a controller-scoped view is
					// silently not stored.
					if (controller != null) {
						controller.getUIHelper().addView(type, viewId, view);
					}
				} else if (c == 'a') {
					AppState.getUIHelper().addView(type, viewId, view);
				}
			} else {
				Logger.e("invalid ___ viewId %s", new Object[]{ viewId });
			}
		} else {
			viewManager.addView(type, viewId, view);
		}
	}

	/**
	 * Returns null when the web view is gone, when parent is outside 0..6, or when the parent is
	 * not a ViewGroup, since that ClassCastException is caught and logged.
	 */
	final ViewGroup findParent(int parent) {
		ViewGroup ret = null;
		PapayaWebView p = webView;
		if (p != null) {
			// 0 for self, 1 to 6 for the direct parent, anything else for none
			try {
				switch (parent) {
					case 0:
						ret = p;
						break;
					case 1:
						ret = (ViewGroup) p.getParent();
						break;
					case 2:
						ret = (ViewGroup) p.getParent();
						break;
					case 3:
						ret = (ViewGroup) p.getParent();
						break;
					case 4:
						ret = (ViewGroup) p.getParent();
						break;
					case 5:
						ret = (ViewGroup) p.getParent();
						break;
					case 6:
						ret = (ViewGroup) p.getParent();
						break;
				}
			} catch (Exception e) {
				Logger.w(e, "Failed in findParent");
			}
		}
		return ret;
	}

	/**
	 * Mirrors addView's routing, but type 10 with an unprefixed id always returns the bridge's web
	 * view, whatever the id. An id of exactly "___" returns null without logging, and an unknown
	 * fourth character is logged and also gives null.
	 */
	final Object findView(int type, String viewId) {
		Object ret = null;
		if (viewId.startsWith("___")) {
			if (viewId.length() > 3) {
				char c = viewId.charAt(3);
				if (c == 'c') {
					WebViewController controller = getController();
					if (controller != null) {
						ret = controller.getUIHelper().findView(type, viewId);
					}
				} else if (c == 'a') {
					ret = AppState.getUIHelper().findView(type, viewId);
				} else {
					Logger.e("invalid ___ viewId %s", new Object[]{ viewId });
				}
			}
		} else {
			if (type == 10) { // web view
				ret = webView;
			} else {
				ret = viewManager.findView(type, viewId);
			}
		}
		return ret;
	}

	/**
	 * Picks where a database lives by scope. Scope 0 gives null and a warning. Scope 1 lazily
	 * creates an in-memory database cached in the databases map until clearSessionState. Scope 2
	 * asks the controller, giving null without one. Every other value goes to the DatabaseManager
	 * singleton. All db_* methods treat null as failure.
	 */
	private Database openDatabase(String dbId, int scope) {
		Database db = null;
		WebViewController controller = getController();

		switch (scope) {
			case 0: // Scope_Undefined: don't use it
				Logger.w("Never use Scope_Undefined");
				break;

			case 1: // in-memory database kept by this bridge
				db = databases.get(dbId);
				if (db == null) {
					db = Database.openMemoryDatabase();
					db.setDbId(dbId);
					db.setScope(scope);
					databases.put(dbId, db);
				}
				break;
			case 2: // database of the controller
				if (controller != null) {
					db = controller.openDatabase(dbId);
				}
				break;
			default:
				db = DatabaseManager.getInstance().openDatabase(dbId, scope);
				break;
		}
		return db;
	}

	/**
	 * Uses the same routing as findView; the id stays in viewIds, so prefixed ids are still passed
	 * to the app-wide helper at clearSessionState.
	 */
	final void removeView(int type, String viewId) {
		if (viewId.startsWith("___")) {
			if (viewId.length() > 3) {
				char c = viewId.charAt(3);
				if (c == 'c') {
					WebViewController controller = getController();
					if (controller != null) {
						controller.getUIHelper().removeView(type, viewId);
					}
				} else if (c == 'a') {
					AppState.getUIHelper().removeView(type, viewId);
				} else {
					Logger.e("invalid ___ viewId %s", new Object[]{ viewId });
				}
			}
		} else {
			viewManager.removeView(type, viewId);
		}
	}

	/**
	 * Needs at least three "_"-separated tokens; with fewer, StringTokenizer throws
	 * NoSuchElementException after the array has been replaced, leaving it partly filled. Extra
	 * tokens are ignored, so "a_B_c_d" gives {"a", "B", "c"}.
	 */
	final void setLocalization(String langCountryCurrency) {
		localization = null;
		localization = new String[3];

		StringTokenizer st = new StringTokenizer(langCountryCurrency, "_");

		localization[0] = st.nextToken();
		localization[1] = st.nextToken();
		localization[2] = st.nextToken();
	}

	@JavascriptInterface
	public final String DUID() { return DeviceInfo.duid; }

	@JavascriptInterface
	public final String androidID() { return DeviceInfo.ANDROID_ID; }

	@JavascriptInterface
	public final int manifestVersionCode() { return BuildInfo.versionCode; }

	@JavascriptInterface
	public final String manifestVersionName() { return BuildInfo.versionName; }

	@JavascriptInterface
	public final int version() { return BuildInfo.version; }

	@JavascriptInterface
	public final int model() { return 6; }

	@JavascriptInterface
	public final String identifier() { return BuildInfo.identifier; }

	@JavascriptInterface
	public final String source() { return BuildInfo.source; }

	@JavascriptInterface
	public final String language() { return BuildInfo.language; }

	@JavascriptInterface
	public final String getWifiMac() { return DeviceInfo.wifiMac; }

	/**
	 * Falls back to 1 once the web view has been released by close.
	 */
	@JavascriptInterface
	public final int orientation() {
		return webView != null ? webView.getOrientation() : 1;
	}

	@JavascriptInterface
	public final int clientType() { return 0; }

	@JavascriptInterface
	public final int supportPicasa() { return DeviceInfo.supportPicasa() ? 1 : 0; }

	@JavascriptInterface
	public final int supportLBS() { return 0; }

	@JavascriptInterface
	public final String socialAPIKey() {
		return SocialManager.getInstance().getApiKey();
	}

	@JavascriptInterface
	public final int socialAPIVersion() {
		return 177;
	}

	@JavascriptInterface
	public final String socialIdentifier() {
		return SocialInfo.socialId;
	}

	@JavascriptInterface
	public final String urlSuffix() {
		// Example: with socialId "abc" and language "en", this gives
		// "__m=social_170&__v=177&__id=abc&__lang=en"; the 177 matches socialAPIVersion.
		return StringUtils.format("__m=%s&__v=%d&__id=%s&__lang=%s", "social_170", 177, SocialInfo.socialId, BuildInfo.language);
	}

	@JavascriptInterface
	public final String sessionId() {
		return UserManager.getInstance().getSessionKey();
	}

	/**
	 * Tears down everything this page created while keeping the bridge usable. Commands are
	 * unregistered and AJAX is cleared first, so no callbacks arrive mid-teardown. Controller
	 * cleanup runs in its own try, so a failure there does not stop the button, app-level views,
	 * databases or native bars from being released.
	 */
	public final void clearSessionState() {
		if (Papaya.connection != null) {
			Papaya.connection.unregisterCmd(commandHandler);
		}
		ajaxManager.clear();
		WebViewController controller = getController();
		if (controller != null) {
			try {
				controller.getUIHelper().removeNonPersistFromSuperview();
				controller.hideMap();
			} catch (Exception e) {
				Logger.w(e, "failed to remove view from super");
			}
		}
		ButtonManager.hideButton(webView);
		// Must run before viewIds.clear(), since the set is what tells the app-wide helper which
		// views belong to this page.
		AppState.getUIHelper().removeNonPersistentFromSuperviewInSet(viewIds);
		viewIds.clear();
		viewManager.clear();
		for (Database db : databases.values()) {
			db.close();
		}
		databases.clear();
		for (HorizontalBar bar : horizontalBars.values()) {
			ViewUtils.removeFromSuperView(bar);
		}
		horizontalBars.clear();
		for (WebMenuView menu : webMenus.values()) {
			ViewUtils.removeFromSuperView(menu);
		}
		webMenus.clear();
		// Avatar bars also release their resources after being detached; the other bar types are
		// only detached.
		for (AvatarBar bar : avatarBars.values()) {
			ViewUtils.removeFromSuperView(bar);
			bar.clearResources();
		}
		avatarBars.clear();
		for (ProgressBar bar : progressBars.values()) {
			ViewUtils.removeFromSuperView(bar);
		}
		progressBars.clear();
		if (controller != null && controller.overlayView != null) {
			controller.overlayView.removeFromSuperView();
		}
	}

	/**
	 * After this, getController, getOwnerActivity and getTabBarActivity return null, so most
	 * bridge calls become no-ops or return their defaults.
	 */
	public final void close() {
		clearSessionState();
		webView = null;
	}

	@JavascriptInterface
	public final String getRequestJson() {
		return requestJson;
	}

	@JavascriptInterface
	public final void setRequestJson(String string) {
		requestJson = string;
	}

	/**
	 * Returns "{}" when requestJson is null or empty, so the script always gets parseable JSON.
	 */
	@JavascriptInterface
	public final String requestQuery() {
		return StringUtils.isEmpty(requestJson) ? "{}" : requestJson;
	}

	/**
	 * An empty url clears the page URL; a url that newURI cannot turn into a URL leaves the
	 * previous one in place.
	 */
	@JavascriptInterface
	public final void setUrl_(String url) {
		PapayaWebView wv = webView;
		if (wv != null) {
			if (StringUtils.isEmpty(url)) {
				wv.setPapayaURL(null);
			} else {
				URL u = wv.newURI(url);
				if (u != null) {
					wv.setPapayaURL(u);
				}
			}
		}
	}

	/**
	 * Any positive argument switches the flag on; 0 and negative values switch it off. The two
	 * methods below follow the same rule.
	 */
	@JavascriptInterface
	public final void switchReusable_(int reusable) {
		if (webView != null) {
			webView.setReusable(reusable > 0);
		}
	}

	@JavascriptInterface
	public final void switchRecyclable_(int recyclable) {
		if (webView != null) {
			webView.setRecylable(recyclable > 0);
		}
	}

	@JavascriptInterface
	public final void switchGlobalReusable_(int reusable) {
		if (webView != null) {
			webView.setGlobalReusable(reusable > 0);
		}
	}

	@JavascriptInterface
	public final void callPPY_(String target, String action) {
	}

	@JavascriptInterface
	public final void back() { back(0); }

	/**
	 * Navigation runs through GoBackTask on the handler thread; back() passes level 0.
	 */
	@JavascriptInterface
	public final void back(int level) {
		ViewUtils.runInHandlerThread(new GoBackTask(this, level));
	}

	@JavascriptInterface
	public final void clearBrowserHistory() {
	}

	@JavascriptInterface
	public final void ga_track_page(String path) {
		ViewUtils.runInHandlerThread(new TrackPageTask(path));
	}

	@JavascriptInterface
	public final void ga_track_event(String category, String action, String label, int value) {
		ViewUtils.runInHandlerThread(new TrackEventTask(category, action, label, value));
	}

	@JavascriptInterface
	public final void go(String url) { go(url, null, null); }

	@JavascriptInterface
	public final void go(String url, String callback) { go(url, callback, null); }

	/**
	 * The shorter overloads pass null for the missing callback and json.
	 */
	@JavascriptInterface
	public final void go(String url, String callback, String json) {
		ViewUtils.runInHandlerThread(new OpenPageTask(this, url, callback, json));
	}

	@JavascriptInterface
	public final void openExternal_(String url) {
		ViewUtils.runInHandlerThread(new OpenUriTask(this, url));
	}

	@JavascriptInterface
	public final void open_url_in_external_activity(String url) {
		ViewUtils.runInHandlerThread(new OpenExternalWebTask(this, url));
	}

	/**
	 * Any exception from the hash yields "" rather than propagating to the script.
	 */
	@JavascriptInterface
	public final String signature(String string) {
		String ret = "";
		try {
			ret = HashUtils.md5(string);
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * Null or empty input is encrypted as ""; any failure returns "".
	 */
	@JavascriptInterface
	public final String encrypt(String string) {
		String ret = "";
		try {
			ret = DataUtils.encrypt(StringUtils.isEmpty(string) ? "" : string);
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * Empty input returns "" without calling decrypt; any failure also returns "".
	 */
	@JavascriptInterface
	public final String decrypt(String string) {
		String ret = "";
		try {
			ret = StringUtils.isEmpty(string) ? "" : DataUtils.decrypt(string);
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * Asset URLs and URLs already under the local cache prefix come back unchanged. Others are
	 * resolved against the page's current URL and looked up in the web cache. With no cached copy,
	 * no web view, or an exception (including a null url), the input is returned as given.
	 */
	@JavascriptInterface
	public final String cachePath_(String url) {
		String ret = url;
		try {
			PapayaWebView p = webView;
			if (!url.startsWith("file:///android_asset/") && !url.startsWith(CacheConstants.localPrefix) && p != null) {
				URL u = DataUtils.createURL(url, p.getPapayaURL());
				if (u != null) {
					String cache = Services.getWebCache().cacheOrBundleContentUri(u.toString(), url);
					if (cache != null) {
						ret = cache;
					}
				}
			}
		} catch (Exception e) {
			Logger.w("Failed to find cache path for %s", new Object[]{ url });
		}
		return ret;
	}

	@JavascriptInterface
	public final String cacheUri_(String uri) {
		return cachePath_(uri);
	}

	/**
	 * Rewrites references in html to local ones relative to the page URL; null html, a missing web
	 * view or a failure return the input unchanged.
	 */
	@JavascriptInterface
	public final String convertHtml_(String html) {
		String ret = html;
		try {
			PapayaWebView p = webView;
			if (html != null && p != null) {
				ret = Services.getWebCache().createLocalRefHtml(html, p.getPapayaURL(), true, p.isRequireSid());
			}
		} catch (Exception e) {
			Logger.e(e, "Failed in convertHtml_");
		}
		return ret;
	}

	@JavascriptInterface
	public final void d_(String log) {
		Logger.i("js log %s", log);
	}

	@JavascriptInterface
	public final void ajaxClear() { ajaxManager.clear(); }

	@JavascriptInterface
	public final void ajaxFinished_(String requestId) {
	}

	@JavascriptInterface
	public final void ajaxCancel_(String requestId) {
		ajaxManager.cancelRequest(requestId);
	}

	/**
	 * refHtml is turned into a boolean (positive means true); the remaining arguments are
	 * forwarded to AjaxManager.startRequest as they are.
	 */
	@JavascriptInterface
	public final void ajaxStart_url_callback_db_scope_key_life_(String url, String cb, int refHtml, String db, int scope, String key, int life) {
		ajaxManager.startRequest(url, cb, refHtml > 0, db, scope, key, life);
	}

	@JavascriptInterface
	public final void ajaxStart_url_callback_(String url, String cb, int refHtml) {
		// The short form passes null db, scope 0, null key and life 0.
		ajaxManager.startRequest(url, cb, refHtml > 0, null, 0, null, 0);
	}

	/**
	 * Takes the content newRemoveContent returns for url and, when refHtml is positive and a web
	 * view exists, rewrites it the same way as convertHtml_; null content stays null.
	 */
	@JavascriptInterface
	public final String ajaxGet_convert_(String url, int refHtml) {
		String ret = ajaxManager.newRemoveContent(url);

		try {
			PapayaWebView p = webView;
			if (ret != null && refHtml > 0 && p != null) {
				ret = Services.getWebCache().createLocalRefHtml(ret, p.getPapayaURL(), true, p.isRequireSid());
			}
		} catch (Exception e) {
			Logger.e(e, "Failed in ajaxGet_convert_");
		}
		return ret;
	}

	@JavascriptInterface
	public final void startPost(String formData) {
		// The form data string is parsed into a JSON object before AjaxManager sees it.
		ajaxManager.startPost(DataUtils.parseJsonObject(formData));
	}

	// database

	@JavascriptInterface
	public final int db_scope_(String dbId, int scope) {
		// Gives 1 when openDatabase returns a database; for scope 1 this also creates it as a side
		// effect.
		return openDatabase(dbId, scope) != null ? 1 : 0;
	}

	@JavascriptInterface
	public final String db_scope_key_(String dbId, int scope, String key) {
		Database db = openDatabase(dbId, scope);
		// Returns null when no database can be opened for the scope.
		return db != null ? db.newKV(key) : null;
	}

	@JavascriptInterface
	public final void db_scope_key_value_(String dbId, int scope, String key, String value) {
		Database db = openDatabase(dbId, scope);
		if (db != null) {
			// A new key is stored for ever; a stored one keeps its lifetime.
			db.update("insert or ignore into kv (key, value, life) values (?, ?, 0)", key, value);
			// Runs after the insert, so an existing row takes the new value too; for a row the
			// insert just added, it rewrites the same value.
			db.update("update kv set value=? where key=?", value, key);
		}
	}

	@JavascriptInterface
	public final void db_scope_key_value_life_(String dbId, int scope, String key, String value, int life) {
		Database db = openDatabase(dbId, scope);
		if (db != null) {
			// Unlike the four-argument form, the lifetime comes from the caller and kvSave decides
			// how it is stored.
			db.kvSave(key, value, life);
		}
	}

	/**
	 * Binds the parsed JSON array arguments and returns rows as nested JSON arrays in column
	 * order. For example, rows (1, "a") and (2, "b") give [[1,"a"],[2,"b"]], and no rows give [].
	 * Returns null when no database opens.
	 */
	@JavascriptInterface
	public final String db_scope_query_arguments_(String dbId, int scope, String sql, String arguments) {
		String ret = null;
		Database db = openDatabase(dbId, scope);
		if (db != null) {
			Object[][] rows = db.newQueryResult(sql, DataUtils.parseJsonAsArray(arguments));
			JSONArray result = new JSONArray();
			for (int i = 0; i < rows.length; i++) {
				Object[] row = rows[i];
				JSONArray rowArray = new JSONArray();
				result.put(rowArray);
				for (int col = 0; col < row.length; col++) {
					rowArray.put(row[col]);
				}
			}
			ret = result.toString();
		}
		return ret;
	}

	@JavascriptInterface
	public final int db_scope_update_arguments_(String dbId, int scope, String sql, String arguments) {
		Database db = openDatabase(dbId, scope);
		// Gives 1 only when a database exists and update reports success.
		return db != null && db.update(sql, DataUtils.parseJsonAsArray(arguments)) ? 1 : 0;
	}

	@JavascriptInterface
	public final void viewSet_type_property_value_(String viewId, int type, String property, String value) {
		// Setters are queued on the handler thread and return at once; getters below use
		// callInHandlerThread and pass a default of the return type.
		ViewUtils.runInHandlerThread(new SetViewPropertyTask(this, type, viewId, property, value));
	}

	@JavascriptInterface
	public final String view_type_property_(String viewId, int type, String property) {
		// The default passed here is the string "undefined".
		return (String) ViewUtils.callInHandlerThread(new ViewPropertyTask(this, type, viewId, property), "undefined");
	}

	@JavascriptInterface
	public final void viewSet_type_x_y_w_h_(String viewId, int type, int x, int y, int w, int h) {
		ViewUtils.runInHandlerThread(new MoveViewTask(this, type, viewId, x, y, w, h));
	}

	@JavascriptInterface
	public final void viewShow_type_parent_animated_(String viewId, int type, int parent, int animated) {
		ViewUtils.runInHandlerThread(new ShowViewTask(this, type, viewId, parent, animated));
	}

	@JavascriptInterface
	public final void viewHide_type_animated_(String viewId, int type, int animated) {
		ViewUtils.runInHandlerThread(new HideViewTask(this, type, viewId, animated));
	}

	@JavascriptInterface
	public final int viewVisible_type_(String viewId, int type) {
		// The task's result is unboxed as an Integer, with 0 as the default.
		return ((Integer) ViewUtils.callInHandlerThread(new ViewVisibleTask(this, type, viewId), 0)).intValue();
	}

	@JavascriptInterface
	public final void viewDestroy_type_(String viewId, int type) {
		ViewUtils.runInHandlerThread(new DestroyViewTask(this, type, viewId));
	}

	@JavascriptInterface
	public final String viewFrame_type_(String viewId, int type) {
		// The default here is the string "[0, 0, 0, 0]".
		return (String) ViewUtils.callInHandlerThread(new ViewRectTask(this, type, viewId), "[0, 0, 0, 0]");
	}

	@JavascriptInterface
	public final void viewConfig_type_json_(String viewId, int type, String json) {
		ViewUtils.runInHandlerThread(new ConfigViewTask(this, type, viewId, json));
	}

	@JavascriptInterface
	public final void viewCreate_type_(String viewId, int type) {
		ViewUtils.runInHandlerThread(new CreateViewTask(this, type, viewId));
	}

	@JavascriptInterface
	public final void viewResetDelegate_type_(String viewId, int type) {
	}

	@JavascriptInterface
	public final void viewSetColor_type_property_color_alpha_(String viewId, int type, String property, int color, int alpha) {
		// The task receives alpha before color, the reverse of this method's parameter order.
		ViewUtils.runInHandlerThread(new SetViewColorTask(this, type, viewId, property, alpha, color));
	}

	@JavascriptInterface
	public final void viewSetFont_type_property_fontName_size_(String viewId, int type, String property, String fontName, int size) {

	}

	@JavascriptInterface
	public final void updateViewsVisibility(int visibility) {
		// Runs on the calling thread, not through ViewUtils like the other view calls.
		viewManager.updateViewsVisibility(visibility);
	}

	@JavascriptInterface
	public final void activityViewCreate_style_position_(String viewId, int style, int position) {
		ViewUtils.runInHandlerThread(new CreateActivityIndicatorTask(this, viewId, style, position));
	}

	@JavascriptInterface
	public final void openMarket(String url) {
		// Uses the same OpenUriTask as openExternal_.
		ViewUtils.runInHandlerThread(new OpenUriTask(this, url));
	}

	@JavascriptInterface
	public final String getSystemInfo() {
		JSONObject json = new JSONObject();

		// DeviceInfo fills a new JSON object, which is returned as its string form; getTeleInfo
		// below works the same way.
		DeviceInfo.getSystemInfo(json, Papaya.getApplicationContext());
		return json.toString();
	}

	@JavascriptInterface
	public final String getTeleInfo() {
		JSONObject json = new JSONObject();

		DeviceInfo.getTelephonyInfo(json, Papaya.getApplicationContext());
		return json.toString();
	}

	@JavascriptInterface
	public final void showToast(String message, int duration) {
		// A positive duration maps to 1 and anything else to 0; the one-argument form always uses
		// 0.
		ViewUtils.showToast(message, duration > 0 ? 1 : 0);
	}

	@JavascriptInterface
	public final void showToast(String message) {
		ViewUtils.showToast(message, 0);
	}

	@JavascriptInterface
	public final void launchApp(String packageName) {
		ViewUtils.runInHandlerThread(new LaunchAppTask(packageName));
	}

	/**
	 * Always returns a three-element array of strings. Without a position it is ["", "", ""]. With
	 * one it is latitude, longitude and address, for example ["12.5", "-3.25", address]. A
	 * JSONException after some slots are set leaves the rest empty.
	 */
	@JavascriptInterface
	public final String getCurrentPos() {
		JSONArray jpos = new JSONArray();
		jpos.put("");
		jpos.put("");
		jpos.put("");

		Location pos = LocationManager.getInstance().getPosition();
		if (pos != null) {
			try {
				jpos.put(0, "" + pos.getLatitude());
				jpos.put(1, "" + pos.getLongitude());
				jpos.put(2, LocationManager.getInstance().getAddress(pos));
			} catch (JSONException e) {
				Logger.w("failed to get current pos:%s", new Object[]{ e.toString() });
			}
		}
		return jpos.toString();
	}

	@JavascriptInterface
	public final void exit() {
		ViewUtils.runInHandlerThread(new ExitTask());
	}

	@JavascriptInterface
	public final void autoLogin() {
		ViewUtils.runInHandlerThread(new AutoLoginTask());
	}

	@JavascriptInterface
	public final void acceptChallenge_(int challengeId) {
		ViewUtils.runInHandlerThread(new AcceptChallengeTask(this, challengeId));
	}

	@JavascriptInterface
	public final String getPhoneNum() {
		return DeviceInfo.phoneNum;
	}

	@JavascriptInterface
	public final int poAppID() {
		return UserManager.getInstance().getAppID();
	}

	@JavascriptInterface
	public final String facebookAppID() {
		return LoginUtil.getAppId();
	}

	@JavascriptInterface
	public final String facebookToken() {
		return LoginUtil.getAccessToken();
	}

	@JavascriptInterface
	public final int facebookSessionValid() {
		return LoginUtil.isSessionValid() ? 1 : 0;
	}

	@JavascriptInterface
	public final void facebookLogin() {
		ViewUtils.runInHandlerThread(new LoginTask(this));
	}

	@JavascriptInterface
	public final int supportFacebook() {
		return 1;
	}

	@JavascriptInterface
	public final void setUserNickname_(String userNickname) {
		Papaya.getSession().setDispname(userNickname);
	}

	@JavascriptInterface
	public final String getLocalUnlockedAchievement() {
		return SocialManager.getInstance().getAchievementDatabase().stringList();
	}

	@JavascriptInterface
	public final void clearLocalUnlockAchievement() {
		SocialManager.getInstance().getAchievementDatabase().clearAchievements();
	}

	@JavascriptInterface
	public final String listLocalScores_(int count) {
		// Uses the null score database name.
		return listLocalScores_name_(count, null);
	}

	/**
	 * Ranks start at 1 in the order listScores returns. score.time is taken as seconds and
	 * multiplied by 1000, so 86400 becomes "1970-01-02" in UTC (the format uses the device's
	 * default zone). Every row carries the current user's nickname, or "Unregistered" when it is
	 * null.
	 */
	@JavascriptInterface
	public final String listLocalScores_name_(int count, String name) {
		List<PPYLocalScore> scores = SocialManager.getInstance().getScoreDatabase(name).listScores(count);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		JSONArray result = new JSONArray();
		String nickname = UserManager.getInstance().getNickname();
		String displayName = nickname == null ? "Unregistered" : nickname;
		for (int i = 0; i < scores.size(); i++) {
			PPYLocalScore score = scores.get(i);
			JSONObject item = new JSONObject();
			try {
				item.put("rank", i + 1);
				item.put("score", score.score);
				item.put("time", format.format(new Date(score.time * 1000L)));
				item.put("name", displayName);
			} catch (JSONException e) {
			}
			result.put(item);
		}
		return result.toString();
	}

	@JavascriptInterface
	public final void showPayment(float amount, String productTitle) {
		ViewUtils.runInHandlerThread(new ShowPaymentTask(this, amount, productTitle));
	}

	@JavascriptInterface
	public final int canStartGPS() {
		WebViewController controller = getController();
		// Gives 0 when there is no controller.
		return controller != null && controller.canStartGPS() ? 1 : 0;
	}

	@JavascriptInterface
	public final void uploadCamera() {
		ViewUtils.runInHandlerThread(new UploadCameraTask(this));
	}

	@JavascriptInterface
	public final void uploadLocal() {
		ViewUtils.runInHandlerThread(new UploadLocalTask(this));
	}

	@JavascriptInterface
	public final void takePhoto(String callback) {
		ViewUtils.runInHandlerThread(new TakePhotoTask(this, callback));
	}

	@JavascriptInterface
	public final void webDlgShow_(String url) {
		ViewUtils.runInHandlerThread(new ShowWebDialogTask(this, url));
	}

	@JavascriptInterface
	public final void webDlgParentCall_(String jscode) {
		ViewUtils.runInHandlerThread(new CallParentPageTask(this, jscode));
	}

	@JavascriptInterface
	public final void webDlgHide() {
		ViewUtils.runInHandlerThread(new HideWebDialogTask(this));
	}

	@JavascriptInterface
	public final void maskShow_(String url) {
		ViewUtils.runInHandlerThread(new ShowLoadingTask(this, url));
	}

	@JavascriptInterface
	public final void maskHide() {
		ViewUtils.runInHandlerThread(new HideLoadingTask(this));
	}

	@JavascriptInterface
	public final int supportMarket() {
		return DeviceInfo.supportMarket() ? 1 : 0;
	}

	@JavascriptInterface
	public final void showMap(int mode, int controls, int x, int y) {
		ViewUtils.runInHandlerThread(new ShowMapTask(this, mode, controls, x, y));
	}

	@JavascriptInterface
	public final void updateTitle_(String title) {
		ViewUtils.runInHandlerThread(new UpdateTitleTask(this, title));
	}

	/**
	 * Starts from mode 1 at (0, 0), the web view's width and 50 high, and each extra argument
	 * overrides by position. For example, showAd("x", 0, 10, 20) gives mode 0 at left 10, top 20,
	 * full width and 50 high. The width is read on the calling thread before the task is queued.
	 */
	@JavascriptInterface
	public final void showAd(String adSDK, Integer... strArgs) {
		PapayaWebView webView = this.webView;
		if (webView == null) {
			return;
		}
		int width = webView.getWidth();
		int showMode = 1;
		int top = 0;
		int left = 0;
		int adWidth = width;
		int adHeight = 50;
		if (strArgs.length > 0) showMode = strArgs[0].intValue();
		if (strArgs.length > 1) left = strArgs[1].intValue();
		if (strArgs.length > 2) top = strArgs[2].intValue();
		if (strArgs.length > 3) adWidth = strArgs[3].intValue();
		if (strArgs.length > 4) adHeight = strArgs[4].intValue();
		AbsoluteLayout.LayoutParams adLayout = new AbsoluteLayout.LayoutParams(adWidth, adHeight, left, top);

		ViewUtils.runInHandlerThread(new ShowAdTask(this, adSDK, showMode, adLayout));
	}

	@JavascriptInterface
	public final void showAd(String adSDK, int left, int top, int width) {
		// Passes mode 0 and an explicit width; the height stays at the default 50.
		showAd(adSDK, Integer.valueOf(0), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(width));
	}

	@JavascriptInterface
	public final void showAdmobx_y_w_(int left, int top, int width) {
		// Fixes the SDK name to "admob".
		showAd("admob", left, top, width);
	}

	@JavascriptInterface
	public final void showFloatAd(String adSDK) {
		// With no extra arguments, showAd uses mode 1, full width and 50 high at the top-left.
		showAd(adSDK);
	}

	@JavascriptInterface
	public final void addOverlay(double latitude, double longitude, String address, int type) {
		ViewUtils.runInHandlerThread(new AddOverlayTask(this, latitude, longitude, address, type));
	}

	@JavascriptInterface
	public final void animateTo(double latitude, double longitude) {
		ViewUtils.runInHandlerThread(new MoveMapTask(this, latitude, longitude));
	}

	/**
	 * Gives 1 only when the bundled asset opens and the named class exists; an IOException on
	 * opening gives 0 straight away.
	 */
	@JavascriptInterface
	public final int supportAlipay() {
		InputStream is = null;
		try {
			is = Papaya.getApplicationContext().getAssets().open("mobile_sp.apk");
		} catch (IOException e) {
			Logger.w(e, "alipay apk failed!");
			return 0;
		}
		if (StringUtils.existClass("com.alipay.android.app.IAlixPay") && is != null) {
			try {
				is.close();
			} catch (IOException e) {
				Logger.w(e, "close inputstream");
			}
			return 1;
		} else {
			return 0;
		}
	}

	@JavascriptInterface
	public final int supportPaypal() {
		return 1;
	}

	@JavascriptInterface
	public final int supportAppManager() {
		return AppManager.INITIALIZED ? 1 : 0;
	}

	@JavascriptInterface
	public final int isDebug() {
		return 0;
	}

	@JavascriptInterface
	public final String appName() {
		// Any exception while converting appName yields "".
		String ret = "";
		try {
			ret = BuildInfo.appName.toString();
		} catch (Exception e) {
		}
		return ret;
	}

	@JavascriptInterface
	public final String listApps() {
		// Falls back to "[]" on any failure; the isAppInstalled checks below fall back to 0 and
		// getAppName to null.
		String ret = "[]";
		try {
			ret = AppManager.listInstalled2JSON().toString();
		} catch (Exception e) {
		}

		return ret;
	}

	@JavascriptInterface
	public final int isAppInstalledByName(String appName) {
		int ret = 0;
		try {
			if (AppManager.isInstalledByName(appName)) {
				ret = 1;
			}
		} catch (Exception e) {
		}
		return ret;
	}

	@JavascriptInterface
	public final int isAppInstalled(String packageName) {
		int ret = 0;
		try {
			if (AppManager.isInstalled(packageName)) {
				ret = 1;
			}
		} catch (Exception e) {
		}
		return ret;
	}

	@JavascriptInterface
	public final String getAppName(String packageName) {
		String ret = null;
		try {
			ret = AppManager.getName(packageName);
		} catch (Exception e) {
		}
		return ret;
	}

	@JavascriptInterface
	public final int supportamazonpayment() {
		return 1;
	}

	/**
	 * Hands sku and payload over through static AmazonParams fields rather than intent extras, so
	 * only the latest call's values remain there.
	 */
	@JavascriptInterface
	public final void startAmazon(String sku, String payload) {
		AmazonParams.sku = sku;
		AmazonParams.payload = payload;
		Intent intent = new Intent(getOwnerActivity(), AmazonActivity.class);
		getOwnerActivity().startActivity(intent);
	}

	/**
	 * Returns null once the web view has been released.
	 */
	public final Activity getOwnerActivity() {
		Activity ret = null;
		PapayaWebView wv = webView;
		if (wv != null) {
			ret = wv.getOwnerActivity();
		}
		return ret;
	}

	public final PapayaWebView getWebView() {
		return webView;
	}

	/**
	 * Rebinds the bridge to another web view; view lookups, the controller and the owner activity
	 * then follow the new one.
	 */
	public final void setWebView(PapayaWebView webView) {
		this.webView = webView;
	}

	/**
	 * Most controller-dependent calls guard on this returning null, which happens once close has
	 * run.
	 */
	public final WebViewController getController() {
		WebViewController ret = null;
		PapayaWebView wv = webView;
		if (wv != null) {
			ret = wv.getController();
		}
		return ret;
	}

	/**
	 * Non-null only when the owner activity's parent is an EntryActivity; hasTabbar below does the
	 * same check inline.
	 */
	public final EntryActivity getTabBarActivity() {
		EntryActivity ret = null;
		PapayaWebView wv = webView;
		if (wv != null) {
			Activity activity = wv.getOwnerActivity();
			if (activity != null && activity.getParent() instanceof EntryActivity) {
				ret = (EntryActivity) activity.getParent();
			}
		}
		return ret;
	}

	@JavascriptInterface
	public final int hasTabbar() {
		Activity activity = getOwnerActivity();
		return activity != null && activity.getParent() instanceof EntryActivity ? 1 : 0;
	}

	@JavascriptInterface
	public final int isInTabbar() {
		try {
			return getTabBarActivity() != null ? 1 : 0;
		} catch (Exception e) {
			Logger.e(e, "Failed in isInTabbar");
		}
		return 0;
	}

	@JavascriptInterface
	public final int isSkipEnabled() {
		// Defaults to 1, so a failed config lookup leaves skipping enabled.
		int ret = 1;
		try {
			if (!SocialManager.getInstance().getSocialConfig().isSkipEnabledInRegistration()) {
				ret = 0;
			}
		} catch (Exception e) {
			Logger.w(e, "Failed in isSkipEnabled");
		}
		return ret;
	}

	@JavascriptInterface
	public final int isLeaderboardVisible() {
		return SocialManager.getInstance().getSocialConfig().isLeaderboardVisible() ? 1 : 0;
	}

	@JavascriptInterface
	public final String tabName() {
		// Empty unless the owner activity is a WebActivity.
		String result = "";
		Activity activity = getOwnerActivity();
		if (activity instanceof WebActivity) result = ((WebActivity) activity).getTabName();
		return result;
	}

	@JavascriptInterface
	public final String userNickname() {
		return Papaya.getSession().getDispname();
	}

	@JavascriptInterface
	public final int userId() {
		return Papaya.getSession().getUserID();
	}

	@JavascriptInterface
	public final int isFriend_(int userId) {
		// Gives 0 as the default when the task yields no result.
		return ((Integer) ViewUtils.callInHandlerThread(new IsFriendTask(userId), 0)).intValue();
	}

	@JavascriptInterface
	public final String histories() {
		return (String) ViewUtils.callInHandlerThread(new ListHistoriesTask(this), "[]");
	}

	@JavascriptInterface
	public final int historyCount() {
		return ((Integer) ViewUtils.callInHandlerThread(new HistoryCountTask(this), 0)).intValue();
	}

	@JavascriptInterface
	public final int historyIndex() {
		// Gives -1 as the default, unlike the count, which defaults to 0.
		return ((Integer) ViewUtils.callInHandlerThread(new HistoryIndexTask(this), -1)).intValue();
	}

	@JavascriptInterface
	public final void historyClear_(int keep) {
		ViewUtils.runInHandlerThread(new ClearHistoryTask(this, keep));
	}

	/**
	 * Gives 1 only when this bridge's web view is the exact instance the controller reports as its
	 * top web view.
	 */
	@JavascriptInterface
	public final int isVisible() {
		int ret = 0;
		WebViewController controller = getController();
		PapayaWebView wv = webView;
		if (wv != null && controller != null && wv == controller.getTopWebView()) {
			ret = 1;
		}
		return ret;
	}

	@JavascriptInterface
	public final String getReferrer() {
		String ret = "";
		try {
			ret = PPYReferralReceiver.getReferrer(Papaya.getApplicationContext());
		} catch (Exception e) {
			Logger.w(e, "Failed to getReferrer");
		}
		return ret;
	}

	@JavascriptInterface
	public final String getReferralValue(String key, String defaultValue) {
		String ret = "";
		try {
			ret = PPYReferralReceiver.getReferrerValue(Papaya.getApplicationContext(), key, defaultValue);
		} catch (Exception e) {
			Logger.w(e, "Failed to getReferralValue");
		}
		return ret;
	}

	/**
	 * Any failure yields "{}" rather than an empty string.
	 */
	@JavascriptInterface
	public final String getReferrals() {
		String ret;
		try {
			ret = PPYReferralReceiver.getReferralJSON(Papaya.getApplicationContext()).toString();
		} catch (Exception e) {
			Logger.w(e, "Failed in getReferrals");
			ret = (new JSONObject()).toString();
		}
		return ret;
	}

	@JavascriptInterface
	public final void enableMenu_(int enable) {
		ViewUtils.runInHandlerThread(new SetMenuEnabledTask(this, enable));
	}

	@JavascriptInterface
	public final int pageDBVersion() {
		return PageManager.getInstance().getVersion();
	}

	@JavascriptInterface
	public final void setSubmitScoreCountryInfo(String type, String id) {
		ViewUtils.runInHandlerThread(new SetScoreCountryTask(this, type, id));
	}

	@JavascriptInterface
	public final void showSubmitScoreDialog(int completion) {
	}

	@JavascriptInterface
	public final String listFriends_(int type) {
		return (String) ViewUtils.callInHandlerThread(new ListFriendsTask(), "[]");
	}

	@JavascriptInterface
	public final String listAccounts() {
		String ret = "[]";
		try {
			// Any failure yields "[]".
			ret = AppAccount.toJSONArray(AppAccountManager.getWrapper().listAccounts()).toString();
		} catch (Exception e) {
		}
		return ret;
	}

	@JavascriptInterface
	public final String listAccountsByType(String type) {
		String ret = "[]";
		try {
			ret = AppAccount.toJSONArray(AppAccountManager.getWrapper().listAccountsByType(type)).toString();
		} catch (Exception e) {
			Logger.i(e, "Failed to list acc");
		}
		return ret;
	}

	@JavascriptInterface
	public final int supportAccountManager() {
		return 1;
	}

	@JavascriptInterface
	public final void webloaded() {
		ViewUtils.post(new NotifyWebLoadedTask(this));
	}

	/**
	 * Adds cmd to the shared commandHandler's registrations; nothing is registered when there is
	 * no connection.
	 */
	@JavascriptInterface
	public final void potpRegister(int cmd) {
		try {
			if (Papaya.connection != null) {
				Papaya.connection.registerCmds(commandHandler, cmd);
			}
		} catch (Exception e) {
			Logger.e(e, "Failed in potpRegister");
		}
	}

	@JavascriptInterface
	public final void potpSend(int cmd) {
		potpSend(cmd, null);
	}

	/**
	 * Empty json sends the command with no arguments; otherwise the JSON array's elements become
	 * the arguments, so "[1,\"a\"]" sends cmd with 1 and "a".
	 */
	@JavascriptInterface
	public final void potpSend(int cmd, String json) {
		try {
			if (StringUtils.isEmpty(json)) {
				Papaya.send(cmd, new Object[0]);
			} else {
				Papaya.send(cmd, DataUtils.parseJsonAsArray(json));
			}
		} catch (Exception e) {
			Logger.e(e, "Failed in potpSend");
		}
	}

	/**
	 * Drops only cmd; the no-argument form below drops every command of this handler.
	 */
	@JavascriptInterface
	public final void potpUnregister(int cmd) {
		if (Papaya.connection != null) {
			Papaya.connection.unregisterCmd(commandHandler, cmd);
		}
	}

	@JavascriptInterface
	public final void potpUnregister() {
		if (Papaya.connection != null) {
			Papaya.connection.unregisterCmd(commandHandler);
		}
	}

	@JavascriptInterface
	public final void login_pwd_(String user, String pwd) {
		Logger.missedFeature("login_pwd_md5_");
	}

	@JavascriptInterface
	public final void login_pwd_md5_(String user, String pwdmd5, int saveLogin) {
		Logger.missedFeature("login_pwd_md5_");
	}

	@JavascriptInterface
	public final void saveUser_pwd_md5_(String user, String pwdmd5, int auto) {
		Logger.missedFeature("saveUser_pwd_md5_");
	}

	@JavascriptInterface
	public final void log_(String log) {
	}

	@JavascriptInterface
	public final void info_type_(String info, int type) {
		ViewUtils.runInHandlerThread(new ShowInfoTask(this, type, info));
	}

	/**
	 * Registers the controller with the location manager; nothing happens without a controller,
	 * and stopLocationManager mirrors this.
	 */
	@JavascriptInterface
	public final void startLocationManager() {
		WebViewController controller = getController();
		if (controller != null) {
			LocationManager.getInstance().register(controller);
		}
	}

	@JavascriptInterface
	public final void stopLocationManager() {
		WebViewController controller = getController();
		if (controller != null) {
			LocationManager.getInstance().unregister(controller);
		}
	}

	@JavascriptInterface
	public final void setBadgeValue(String id, String id2, int number) {
		// The task receives the number before the two ids.
		ViewUtils.runInHandlerThread(new SetBadgeValueTask(this, number, id, id2));
	}

	@JavascriptInterface
	public final void addIMAccount(int id, String id2, String id3) {
		ViewUtils.runInHandlerThread(new AddIMAccountTask(id, id2, id3));
	}

	// collect contacts
	@JavascriptInterface
	public final void getContacts(int type) {
		ContactCollector.collectPhonesEmails(type);
	}

	@JavascriptInterface
	public final void setTitleJson_(String json) {
		ViewUtils.post(new SetTitleJsonTask(this, json));
	}

	@JavascriptInterface
	public final void alipay(String partner, String seller, String orderSecret) {
		// Checks support again on every call, which reopens the asset each time.
		if (supportAlipay() == 1) PaymentManager.getAlipay().start(partner, seller, orderSecret);
	}

	/**
	 * Uses the SIM country, upper-cased, to find the first locale entry containing "_" + country +
	 * "_". For example, a SIM country of "de" matches an entry containing "_DE_", which is then
	 * split by setLocalization and launched at once. With no SIM country, the search string
	 * becomes "_null_".
	 */
	@JavascriptInterface
	public final void startZong(String amount) {
		phoneState = ZongPhoneManager.getInstance().getPhoneState(Papaya.getApplicationContext());
		String country = null;
		if (phoneState.getSimIsoCountry() != null) {
			country = phoneState.getSimIsoCountry().toUpperCase();
		}
		String[] countries = LocaleData.getLangCountryCurrencyArray();
		int id = -1;
		for (int i = 0; i < countries.length; ++i) {
			if (countries[i].contains("_" + country + "_")) {
				id = i;
				break;
			}
		}

		if (id >= 0) {
			setLocalization(LocaleData.getLangCountryCurrencyArray()[id]);

			ZongLauncher.start(getOwnerActivity(), getController(), amount, localization[0], localization[1], localization[2]);
		} else {
			if (id == -1) id = 0; // avoid -1 becomes highlighted item

			// With no match, a chooser opens on the app's active activity with the first entry
			// preselected; the listeners bound to this bridge pick the entry and start with
			// amount.
			new AlertDialog.Builder(AppState.getActiveActivity()).setTitle("Select Country and Currency").setSingleChoiceItems(LocaleData.getLangCountryCurrencyArray(), id, new ZongLocalizationListener(this)).setPositiveButton("OK", new ZongStartListener(this, amount)).setNegativeButton("Cancel", new ZongCancelListener()).show();
		}
	}

	@JavascriptInterface
	public final int supportZong() {
		return 0;
	}

	@JavascriptInterface
	public final int supportPurchase() {
		return 0;
	}

	@JavascriptInterface
	public final int billingChannels() {
		// Any failure reading the config falls back to Integer.MAX_VALUE.
		try {
			return SocialManager.getInstance().getSocialConfig().getBillingChannels();
		} catch (Exception e) {
			Logger.e(e, "Failed to get billingChannels");
		}
		return Integer.MAX_VALUE;
	}

	@JavascriptInterface
	public final void showPaypalButton(int left, int top, int width, String subject) {
		// The task receives width before left and top.
		ViewUtils.runInHandlerThread(new ShowPaypalButtonTask(this, width, left, top, subject));
	}

	@JavascriptInterface
	public final void showExchangeChipsx_y_papaya_(int left, int top, int papayas) {
	}

	@JavascriptInterface
	public final void exchangeChipsViewCreate_papayas_(String viewId, int papayas) {
		Logger.warnIncomplete();
	}

	@JavascriptInterface
	public final void exchangeChipsViewSet_papayas_(String viewId, int papayas) {
		Logger.warnIncomplete();
	}

	@JavascriptInterface
	public final void showAdOffer_(String network) {
		// Only the "papaya" network starts anything; any other value is ignored.
		if ("papaya".equals(network)) {
			ViewUtils.runInHandlerThread(new ShowOffersTask(this));
		}
	}

	@JavascriptInterface
	public final int gameDownloadExists() {
		return 0;
	}

	@JavascriptInterface
	public final void gameDownloadShow() {
	}

	@JavascriptInterface
	public final int gameDownload_lang_name_(int gameId, String lang, String name) {
		return -1;
	}

	@JavascriptInterface
	public final int gameVersion_lang_(int gameId, String lang) {
		return -1;
	}

	//	menu

	@JavascriptInterface
	public final void menuCreate_json_x_y_w_h_(String viewId, String json, int x, int y, int w, int h) {
		// Like the other menu, bar, avatar-bar and indicator tasks, this one takes the size (w, h)
		// before the position (x, y).
		ViewUtils.post(new CreateMenuTask(this, viewId, w, h, x, y, json));
	}

	@JavascriptInterface
	public final void menuCreate_x_y_w_h_(String viewId, int x, int y, int w, int h) {
		Logger.warnIncomplete();
	}

	@JavascriptInterface
	public final void menuSet_x_y_w_h_(String viewId, int x, int y, int w, int h) {
		ViewUtils.runInHandlerThread(new MoveMenuTask(this, viewId, w, h, x, y));
	}

	@JavascriptInterface
	public final void menuShow_(String viewId) {
		ViewUtils.post(new ShowMenuTask(this, viewId));
	}

	@JavascriptInterface
	public final void menuHide_(String viewId) {
		ViewUtils.post(new HideMenuTask(this, viewId));
	}

	@JavascriptInterface
	public final void menuReload_json_(String viewId, String json) {
		ViewUtils.post(new ReloadMenuTask(this, viewId, json));
	}

	@JavascriptInterface
	public final void menuPack_(String viewId) {
		ViewUtils.runInHandlerThread(new PackMenuTask(this, viewId));
	}

	@JavascriptInterface
	public final String menuFrame_(String viewId) {
		return (String) ViewUtils.callInHandlerThread(new MenuRectTask(this, viewId), "[0, 0, 0, 0]");
	}

	@JavascriptInterface
	public final void menuClearSelection_(String viewId) {
	}

	// horibar
	@JavascriptInterface
	public final void horibarCreate_json_x_y_w_h_(String viewId, String json, int x, int y, int w, int h) {
		ViewUtils.post(new CreateBarFromJsonTask(this, viewId, w, h, x, y, json));
	}

	@JavascriptInterface
	public final void horibarCreate_x_y_w_h_(String viewId, int x, int y, int w, int h) {
		ViewUtils.runInHandlerThread(new CreateBarTask(this, viewId, w, h, x, y));
	}

	@JavascriptInterface
	public final void horibarSet_x_y_w_h_(String viewId, int x, int y, int w, int h) {
		ViewUtils.post(new MoveBarTask(this, viewId, w, h, x, y));
	}

	@JavascriptInterface
	public final void horibarShow_(String viewId) {
		ViewUtils.post(new ShowBarTask(this, viewId));
	}

	@JavascriptInterface
	public final void horibarHide_(String viewId) {
		ViewUtils.post(new HideBarTask(this, viewId));
	}

	@JavascriptInterface
	public final void horibarDispose_(String viewId) {
		ViewUtils.post(new RemoveBarTask(this, viewId));
	}

	@JavascriptInterface
	public final void horibarSet_active_(String viewId, int activeIndex) {
		ViewUtils.runInHandlerThread(new SetBarActiveIndexTask(this, viewId, activeIndex));
	}

	@JavascriptInterface
	public final void horibarReload_json_(String viewId, String json) {
		ViewUtils.post(new ReloadBarTask(this, viewId, json));
	}

	/**
	 * A non-empty "action" string in the tapped item is run as JavaScript. Otherwise the page's
	 * onHoribarTapped is called: a tap on index 2 of bar "tabs" runs onHoribarTapped('tabs', 2).
	 * Taps after close are ignored.
	 */
	@Override
	public final void barButtonClicked(HorizontalBar hbar, int index, JSONObject item) {
		PapayaWebView wv = webView;
		if (wv != null) {
			String key = DataUtils.getJsonString(item, "action");
			if (key != null && key.length() > 0) {
				wv.callJS(key);
			} else {
				wv.callJSFunc("onHoribarTapped('%s', %d)", hbar.getViewId(), index);
			}
		}
	}

	// avatar bar
	@JavascriptInterface
	public final void avatarBarCreate_json_x_y_w_h_(String viewId, String json, int x, int y, int w, int h) {
		ViewUtils.post(new CreateAvatarBarTask(this, viewId, w, h, x, y, json));
	}

	@JavascriptInterface
	public final void avatarBarCreate_x_y_w_h_(String viewId, int x, int y, int w, int h) {
		Logger.warnIncomplete();
	}

	@JavascriptInterface
	public final void avatarBarSet_x_y_w_h_(String viewId, int x, int y, int w, int h) {
		ViewUtils.post(new MoveAvatarBarTask(this, viewId, w, h, x, y));
	}

	@JavascriptInterface
	public final void avatarBarShow_(String viewId) {
		ViewUtils.post(new ShowAvatarBarTask(this, viewId));
	}

	@JavascriptInterface
	public final void avatarBarHide_(String viewId) {
		ViewUtils.post(new HideAvatarBarTask(this, viewId));
	}

	@JavascriptInterface
	public final void avatarBarDispose_(String viewId) {
		ViewUtils.post(new DisposeAvatarBarTask(this, viewId));
	}

	@JavascriptInterface
	public final void avatarBarReload_json_(String viewId, String json) {
		ViewUtils.post(new ReloadAvatarBarTask(this, viewId, json));
	}

	@JavascriptInterface
	public final int avatarBarVisible_(String viewId) {
		// Gives 0 by default; the selected index below defaults to -1.
		return ((Integer) ViewUtils.callInHandlerThread(new AvatarBarVisibleTask(this, viewId), 0)).intValue();
	}

	@JavascriptInterface
	public final int avatarBarSelectedIndex_(String viewId) {
		return ((Integer) ViewUtils.callInHandlerThread(new AvatarBarSelectedIndexTask(this, viewId), -1)).intValue();
	}

	@JavascriptInterface
	public final void avatarBarSet_index_selected_(String viewId, int index, int selected) {
		ViewUtils.runInHandlerThread(new SelectAvatarBarButtonTask(this, viewId, index, selected));
	}

	@JavascriptInterface
	public final void avatarBarSet_scroll_animated_(String viewId, int scroll, int animated) {
		ViewUtils.runInHandlerThread(new ScrollAvatarBarTask(this, viewId, scroll, animated));
	}

	// indicator
	@JavascriptInterface
	public final void indicatorCreate_x_y_w_h_(String viewId, int x, int y, int w, int h) {
		ViewUtils.post(new CreateIndicatorTask(this, viewId, w, h, x, y));
	}

	@JavascriptInterface
	public final void indicatorSet_x_y_w_h_(String viewId, int x, int y, int w, int h) {
		ViewUtils.post(new MoveIndicatorTask(this, viewId, w, h, x, y));
	}

	@JavascriptInterface
	public final void indicatorShow_(String viewId) {
		ViewUtils.post(new ShowIndicatorTask(this, viewId));
	}

	@JavascriptInterface
	public final void indicatorHide_(String viewId) {
		ViewUtils.post(new HideIndicatorTask(this, viewId));
	}

	@JavascriptInterface
	public final int indicatorVisible_(String viewId) {
		// Gives 0 by default, and the frame below defaults to "[0, 0, 0, 0]".
		return ((Integer) ViewUtils.callInHandlerThread(new IndicatorVisibleTask(this, viewId), 0)).intValue();
	}

	@JavascriptInterface
	public final void indicatorSet_animating_(String viewId, int animating) {
	}

	@JavascriptInterface
	public final void indicatorSet_style_(String viewId, int style) {
	}

	@JavascriptInterface
	public final String indicatorFrame_(String viewId) {
		return (String) ViewUtils.callInHandlerThread(new IndicatorRectTask(this, viewId), "[0, 0, 0, 0]");
	}

	// view

	@JavascriptInterface
	public final void progressDlgShow_msg_(String title, String msg) {
		// Both dialog calls are posted rather than run through runInHandlerThread.
		ViewUtils.post(new ShowProgressDialogTask(this, title, msg));
	}

	@JavascriptInterface
	public final void progressDlgHide() {
		ViewUtils.post(new HideProgressDialogTask(this));
	}

	@Override
	public final void onConnectionEstablished() {}

	/**
	 * Hides loading views through HideLoadingViewsTask on the handler thread; establishing a
	 * connection needs no action.
	 */
	@Override
	public final void onConnectionLost() {
		ViewUtils.runInHandlerThread(new HideLoadingViewsTask(this));
	}

	@JavascriptInterface
	public final void alertShow_(String json) {
		// Each dialog is described by the JSON string the task receives; this and the selector,
		// date picker and multi-line input are posted, while pictures go through
		// runInHandlerThread.
		ViewUtils.post(new ShowAlertTask(this, json));
	}

	@JavascriptInterface
	public final void selectorShow_(String json) {
		ViewUtils.post(new ShowSelectorTask(this, json));
	}

	@JavascriptInterface
	public final void datePickerShow_(String json) {
		ViewUtils.post(new ShowDatePickerTask(this, json));
	}

	@JavascriptInterface
	public final void picturesShow_(String json) {
		ViewUtils.runInHandlerThread(new ShowPicturesTask(this, json));
	}

	@JavascriptInterface
	public final void multipleLineInputShow_(String json) {
		ViewUtils.post(new ShowMultipleInputTask(this, json));
	}
}
