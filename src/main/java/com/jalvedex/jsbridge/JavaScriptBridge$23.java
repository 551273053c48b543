package com.jalvedex.jsbridge;

import android.app.Activity;
import android.widget.ProgressBar;

final class JavaScriptBridge$23
    implements Runnable
{

    /**
     * Creates the progress bar for key on first use, then always applies the bounds, so a repeated
     * call only moves it. The bar is never attached to a view here.
     */
    public final void run()
    {
        PapayaWebView papayawebview = owner.webView;
        Activity activity = owner.getOwnerActivity();
        if(papayawebview != null && activity != null)
        {
            ProgressBar progressbar = (ProgressBar)owner.progressBars.get(key);
            if(progressbar == null)
            {
                progressbar = new ProgressBar(papayawebview.getOwnerActivity());
                owner.progressBars.put(key, progressbar);
            }
            progressbar.setLayoutParams(ViewUtils.rawAbsoluteLayoutParams(papayawebview.getOwnerActivity(), left, top, width, height));
        }
    }

    private JavaScriptBridge owner;
    private String key;
    private int left;
    private int top;
    private int width;
    private int height;

    JavaScriptBridge$23(JavaScriptBridge javascriptbridge, String s, int i, int j, int k, int l)
    {
        owner = javascriptbridge;
        key = s;
        left = i;
        top = j;
        width = k;
        height = l;
    }
}
