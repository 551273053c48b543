package com.jalvedex.view;

import android.widget.AbsoluteLayout;

import com.jalvedex.jsbridge.Logger;
import com.jalvedex.jsbridge.PapayaWebView;

/**
 * Stand-in for the client library's ad slot over a page (0 AdMob, 1 Tapjoy, 2 AdSense, 3 Flurry).
 * No ad network is here: the slot stays empty, and nothing is put on the page.
 */
public class AdWrapperView
{
	public int adType;
	public int showMode;
	private AbsoluteLayout.LayoutParams params;

	public AdWrapperView(int adType)
	{
		this.adType = adType;
	}

	public AdWrapperView(int adType, AbsoluteLayout.LayoutParams params)
	{
		this.adType = adType;
		this.params = params;
	}

	public void setParams(AbsoluteLayout.LayoutParams params)
	{
		this.params = params;
	}

	public void addToView(PapayaWebView webView)
	{
		Logger.w("no ad network: no ad of type %d (mode %d)", adType, showMode);
	}

	/** Nothing was put on the page. */
	public void removeFromSuperView()
	{
	}
}
