package com.jalvedex.jsbridge;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvedex.web.WebViewController;

import java.net.URL;

/**
 * Stand-in for the client library's web view, the bridge's host: it creates the page's
 * JavaScriptBridge and hands it to the page's script as "Papaya". It keeps the page's URL (relative
 * URLs resolve against it), its controller, whose history and delegate it shares, and its owner
 * activity, and it runs the script the bridge sends back to the page. A new page starts with none of
 * the native views, databases and requests of the page before, and a web view destroyed closes its bridge.
 */
public class PapayaWebView extends WebView
{
	private final Activity ownerActivity;
	private final WebViewController controller;
	private final JavaScriptBridge bridge;
	private URL papayaURL;
	private boolean reusable;
	private boolean recyclable;
	private boolean globalReusable;
	private boolean menuEnabled = true;

	public PapayaWebView(Activity activity, WebViewController controller)
	{
		super(activity);
		ownerActivity = activity;
		this.controller = controller;
		Papaya.init(activity);
		AppState.activeActivity = activity;
		getSettings().setJavaScriptEnabled(true);
		bridge = new JavaScriptBridge(this);
		addJavascriptInterface(bridge, "Papaya");
		setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				bridge.clearSessionState();
			}
		});
	}

	@Override
	public void destroy()
	{
		bridge.close();
		super.destroy();
	}

	public int getOrientation()
	{
		return getResources().getConfiguration().orientation;
	}

	public URL getPapayaURL()
	{
		return papayaURL;
	}

	public void setPapayaURL(URL url)
	{
		papayaURL = url;
	}

	/** The URL resolved against this page's; null when it is not one. */
	public URL newURI(String url)
	{
		return DataUtils.createURL(url, papayaURL);
	}

	public void setReusable(boolean reusable)
	{
		this.reusable = reusable;
	}

	public void setRecylable(boolean recyclable)
	{
		this.recyclable = recyclable;
	}

	public void setGlobalReusable(boolean globalReusable)
	{
		this.globalReusable = globalReusable;
	}

	public void setMenuEnabled(boolean enabled)
	{
		menuEnabled = enabled;
	}

	/** Whether the page's links need the server's session id: there is no server, so no session. */
	public boolean isRequireSid()
	{
		return false;
	}

	public Activity getOwnerActivity()
	{
		return ownerActivity;
	}

	public WebViewController getController()
	{
		return controller;
	}

	public Delegate getDelegate()
	{
		return controller;
	}

	/** The history entry of the page shown. */
	public WebHistory getHistory()
	{
		return controller != null && controller.historyIndex >= 0 ? controller.histories.get(controller.historyIndex) : null;
	}

	public void callJS(String script)
	{
		ViewUtils.runInHandlerThread(() -> loadUrl("javascript:" + script));
	}

	public void callJSFunc(String format, Object... args)
	{
		callJS(StringUtils.format(format, args));
	}

	/** Stand-in for the client library's listener of a web view: told when its page says it has loaded. */
	public interface Delegate
	{
		void onWebLoaded(PapayaWebView webView);
	}
}
