package com.jalvedex.jsbridge;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

final class CreateActivityIndicatorTask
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
        PapayaWebView webView = owner.webView;
        if(activity != null && webView != null && owner.findView(5, viewId) == null)
        {
            ProgressBar indicator = new ProgressBar(activity, null, style > 0 ? android.R.attr.progressBarStyleLarge : android.R.attr.progressBarStyle);
            indicator.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int width = indicator.getMeasuredWidth();
            int height = indicator.getMeasuredHeight();
            int y = position == 1 ? 0 : position == 2 ? webView.getHeight() - height : (webView.getHeight() - height) / 2;
            indicator.setLayoutParams(ViewUtils.rawAbsoluteLayoutParams(activity, width, height, (webView.getWidth() - width) / 2, y));
            owner.addView(5, viewId, indicator);
            ViewUtils.addView(webView, indicator);
        }
    }

    private JavaScriptBridge owner;
    private String viewId;
    private int style;
    private int position;

    CreateActivityIndicatorTask(JavaScriptBridge owner, String viewId, int style, int position)
    {
        this.owner = owner;
        this.viewId = viewId;
        this.style = style;
        this.position = position;
    }
}
