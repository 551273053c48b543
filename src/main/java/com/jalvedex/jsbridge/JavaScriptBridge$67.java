package com.jalvedex.jsbridge;

import android.view.View;
import android.widget.TextView;

final class JavaScriptBridge$67
    implements Runnable
{

    /**
     * Sets a property of the view from its text: "text", or "hidden", "enabled" and "selected"
     * from "1" or "true", or "alpha". Unknown views are ignored.
     */
    public final void run()
    {
        Object obj = owner.findView(type, viewId);
        if(obj instanceof View)
            setProperty((View)obj, property, value);
    }

    static void setProperty(View view, String s, String s1)
    {
        boolean flag = "1".equals(s1) || "true".equals(s1);
        if(s.equals("text") && (view instanceof TextView))
            ((TextView)view).setText(s1);
        else
        if(s.equals("hidden"))
            view.setVisibility(flag ? View.GONE : View.VISIBLE);
        else
        if(s.equals("enabled"))
            view.setEnabled(flag);
        else
        if(s.equals("selected"))
            view.setSelected(flag);
        else
        if(s.equals("alpha"))
            view.setAlpha(Float.parseFloat(s1));
        else
            Logger.w("unknown view property %s", s);
    }

    private JavaScriptBridge owner;
    private int type;
    private String viewId;
    private String property;
    private String value;

    JavaScriptBridge$67(JavaScriptBridge javascriptbridge, int i, String s, String s1, String s2)
    {
        owner = javascriptbridge;
        type = i;
        viewId = s;
        property = s1;
        value = s2;
    }
}
