package com.jalvedex.jsbridge;

import android.widget.AbsoluteLayout;

import com.jalvedex.view.AdWrapperView;
import com.jalvedex.web.WebViewController;

final class ShowAdTask
    implements Runnable
{

    public final void run()
    {
        WebViewController webviewcontroller = owner.getController();
        PapayaWebView papayawebview = owner.webView;
        if(webviewcontroller != null && papayawebview != null)
        {
            // Map the ad network name to its AdWrapperView type
            int i = 0;
            // type must be non-null. Any unrecognised name keeps type 0.
            if(type.equals("tapjoy"))
                i = 1;
            else
            if(type.equals("adsense"))
                i = 2;
            else
            if(type.equals("flurry"))
                i = 3;
            // For the same ad type, the existing wrapper is detached and reused with the new mode
            // and params.
            if(webviewcontroller.adWrapper != null && webviewcontroller.adWrapper.adType == i)
            {
                webviewcontroller.adWrapper.removeFromSuperView();
                webviewcontroller.adWrapper.showMode = mode;
                webviewcontroller.adWrapper.setParams(params);
            } else
            {
                // For a different type, the old wrapper is detached and dropped before a
                // replacement is built.
                if(webviewcontroller.adWrapper != null)
                {
                    webviewcontroller.adWrapper.removeFromSuperView();
                    webviewcontroller.adWrapper = null;
                }
                // Mode 1 builds the wrapper without params; any other mode passes them in.
                if(mode == 1)
                    webviewcontroller.adWrapper = new AdWrapperView(i);
                else
                    webviewcontroller.adWrapper = new AdWrapperView(i, params);
            }
            // Every path ends with the wrapper re-added to the web view.
            webviewcontroller.adWrapper.addToView(papayawebview);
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
