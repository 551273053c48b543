package com.jalvedex.web;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.jalvedex.jsbridge.Database;
import com.jalvedex.jsbridge.Logger;
import com.jalvedex.jsbridge.PapayaWebView;
import com.jalvedex.jsbridge.UIHelper;
import com.jalvedex.jsbridge.WebHistory;
import com.jalvedex.view.AdWrapperView;
import com.jalvedex.view.OverlayView;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the client library's controller of an activity's pages: its web view and the history
 * of the pages shown in it, the views and databases the pages keep while it lives, the loading mask
 * and the ad slot. Maps need a maps service, which this host does not have: those calls only log.
 */
public class WebViewController implements PapayaWebView.Delegate
{
	public final List<WebHistory> histories = new ArrayList<WebHistory>();
	public int historyIndex = -1;
	public AdWrapperView adWrapper;
	public OverlayView overlayView;
	private final Activity activity;
	private final PapayaWebView webView;
	private final UIHelper uiHelper = new UIHelper();
	private final HashMap<String, Database> databases = new HashMap<String, Database>();

	public WebViewController(Activity activity)
	{
		this.activity = activity;
		webView = new PapayaWebView(activity, this);
	}

	public PapayaWebView getTopWebView()
	{
		return webView;
	}

	public UIHelper getUIHelper()
	{
		return uiHelper;
	}

	/** The in-memory database the pages of this controller share under dbId. */
	public synchronized Database openDatabase(String dbId)
	{
		Database db = databases.get(dbId);
		if (db == null)
		{
			db = Database.openMemoryDatabase();
			db.setDbId(dbId);
			db.setScope(2);
			databases.put(dbId, db);
		}
		return db;
	}

	public boolean canStartGPS()
	{
		return ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/** Shows the page at url (relative to the page shown) as the newest history entry. */
	public void openUrl(String url)
	{
		URL u = webView.newURI(url);
		if (u == null)
		{
			Logger.w("not a URL: %s", url);
			return;
		}
		histories.subList(historyIndex + 1, histories.size()).clear();
		histories.add(new WebHistory(u));
		show(histories.size() - 1);
	}

	/** Goes back steps pages (one for 0), and runs there the callback that the page left had from go(). */
	public void back(int steps)
	{
		if (historyIndex > 0)
		{
			WebHistory left = histories.get(historyIndex);
			show(Math.max(0, historyIndex - Math.max(1, steps)));
			if (left.callback != null)
				callJS(left.callback);
		}
	}

	private void show(int index)
	{
		historyIndex = index;
		URL url = histories.get(index).getUrl();
		webView.setPapayaURL(url);
		webView.loadUrl(url.toString());
		updateActivityTitle(webView);
	}

	public void callJS(String script)
	{
		webView.callJS(script);
	}

	public void updateActivityTitle(PapayaWebView view)
	{
		WebHistory history = view.getHistory();
		if (history != null && history.getTitle() != null)
			activity.setTitle(history.getTitle());
	}

	public void showLoading(String message)
	{
		if (overlayView == null)
			overlayView = new OverlayView(activity);
		overlayView.show(webView, message);
	}

	public void hideLoading()
	{
		if (overlayView != null)
			overlayView.removeFromSuperView();
	}

	/** A page that says it has loaded takes its loading mask down. */
	@Override
	public void onWebLoaded(PapayaWebView view)
	{
		hideLoading();
	}

	public void showMap(int mode, int controls, int x, int y)
	{
		Logger.w("no maps service: no map at %d, %d", x, y);
	}

	/** No map is ever shown here. */
	public void hideMap()
	{
	}

	public void addOverlay(double latitude, double longitude, String address, int type)
	{
		Logger.w("no maps service: no mark at %f, %f", latitude, longitude);
	}

	public void animateTo(double latitude, double longitude)
	{
		Logger.w("no maps service: no move to %f, %f", latitude, longitude);
	}
}
