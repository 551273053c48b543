package com.jalvedex.jsbridge;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

final class JavaScriptBridge$69
    implements Runnable
{

    /**
     * Shows a spinning activity indicator on the web view and registers it as a view of type 5
     * under viewId, where hideLoadingViews finds it. A positive style makes it large; position 1
     * puts it at the top of the page, 2 at the bottom, anything else in the middle.
     */
    public final void run()
    {
        Activity activity = owner.getOwnerActivity();
        PapayaWebView papayawebview = owner.webView;
        if(activity != null && papayawebview != null && owner.findView(5, viewId) == null)
        {
            ProgressBar progressbar = new ProgressBar(activity, null, style > 0 ? android.R.attr.progressBarStyleLarge : android.R.attr.progressBarStyle);
            progressbar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int i = progressbar.getMeasuredWidth();
            int j = progressbar.getMeasuredHeight();
            int k = position == 1 ? 0 : position == 2 ? papayawebview.getHeight() - j : (papayawebview.getHeight() - j) / 2;
            progressbar.setLayoutParams(ViewUtils.rawAbsoluteLayoutParams(activity, i, j, (papayawebview.getWidth() - i) / 2, k));
            owner.addView(5, viewId, progressbar);
            ViewUtils.addView(papayawebview, progressbar);
        }
    }

    private JavaScriptBridge owner;
    private String viewId;
    private int style;
    private int position;

    JavaScriptBridge$69(JavaScriptBridge javascriptbridge, String s, int i, int j)
    {
        owner = javascriptbridge;
        viewId = s;
        style = i;
        position = j;
    }
}
