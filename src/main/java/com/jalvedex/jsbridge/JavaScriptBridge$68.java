package com.jalvedex.jsbridge;

import android.view.View;
import android.widget.TextView;

final class JavaScriptBridge$68
    implements Runnable
{

    /**
     * Sets the "textColor" or "backgroundColor" of the view to the RGB color with the alpha (0 to
     * 255).
     */
    public final void run()
    {
        Object obj = owner.findView(type, viewId);
        int i = alpha << 24 | color & 0xffffff;
        if(property.equals("textColor") && (obj instanceof TextView))
            ((TextView)obj).setTextColor(i);
        else
        if(property.equals("backgroundColor") && (obj instanceof View))
            ((View)obj).setBackgroundColor(i);
        else
            Logger.w("no color %s on view %s", property, viewId);
    }

    private JavaScriptBridge owner;
    private int type;
    private String viewId;
    private String property;
    private int alpha;
    private int color;

    JavaScriptBridge$68(JavaScriptBridge javascriptbridge, int i, String s, String s1, int j, int k)
    {
        owner = javascriptbridge;
        type = i;
        viewId = s;
        property = s1;
        alpha = j;
        color = k;
    }
}
