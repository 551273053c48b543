/*
 * Shows an ad from the named network in the owner's web view, keeping at most one ad wrapper per
 * controller in controller.adWrapper. It needs both a controller and a web view.
 */
package com.jalvedex.jsbridge;

import android.widget.AbsoluteLayout;

import com.jalvedex.view.AdWrapperView;
import com.jalvedex.web.WebViewController;

final class ShowAdTask
    implements Runnable
{

    public final void run()
    {
        WebViewController controller = owner.getController();
        PapayaWebView webView = owner.webView;
        if(controller != null && webView != null)
        {
            // Map the ad network name to its AdWrapperView type
            int adType = 0;
            // type must be non-null because equals is called on it. An unrecognised name leaves
            // adType at 0, and "adsense", for example, gives 2.
            if(type.equals("tapjoy"))
                adType = 1;
            else
            if(type.equals("adsense"))
                adType = 2;
            else
            if(type.equals("flurry"))
                adType = 3;
            // If the network matches the current wrapper, the wrapper is reused: it is detached so
            // it can be added again below with the new mode and params.
            if(controller.adWrapper != null && controller.adWrapper.adType == adType)
            {
                controller.adWrapper.removeFromSuperView();
                controller.adWrapper.showMode = mode;
                controller.adWrapper.setParams(params);
            } else
            {
                // For a different network, the old wrapper is detached and discarded before a new
                // one is built.
                if(controller.adWrapper != null)
                {
                    controller.adWrapper.removeFromSuperView();
                    controller.adWrapper = null;
                }
                // Mode 1 builds the wrapper without the params; any other mode passes them to the
                // constructor.
                if(mode == 1)
                    controller.adWrapper = new AdWrapperView(adType);
                else
                    controller.adWrapper = new AdWrapperView(adType, params);
            }
            // Runs on both paths, so the wrapper is attached to the web view afresh every time.
            controller.adWrapper.addToView(webView);
        }
    }

    private JavaScriptBridge owner;
    private String type;
    private int mode;
    private AbsoluteLayout.LayoutParams params;

    ShowAdTask(JavaScriptBridge owner, String type, int mode, AbsoluteLayout.LayoutParams params)
    {
        this.owner = owner;
        this.type = type;
        this.mode = mode;
        this.params = params;
    }
}
