package com.jalvedex.jsbridge;

import android.view.View;
import android.widget.TextView;

import java.util.concurrent.Callable;

final class JavaScriptBridge$65
    implements Callable
{

    /**
     * Reads a property of the view: "text", or "hidden", "enabled" and "selected" as "1" or "0",
     * or "alpha". An unknown view or property yields null, which the bridge answers as
     * "undefined".
     */
    public final Object call()
    {
        Object obj = owner.findView(type, viewId);
        return (obj instanceof View) ? property((View)obj, property) : null;
    }

    static String property(View view, String s)
    {
        if(s.equals("text") && (view instanceof TextView))
            return ((TextView)view).getText().toString();
        if(s.equals("hidden"))
            return view.getVisibility() == View.VISIBLE ? "0" : "1";
        if(s.equals("enabled"))
            return view.isEnabled() ? "1" : "0";
        if(s.equals("selected"))
            return view.isSelected() ? "1" : "0";
        if(s.equals("alpha"))
            return String.valueOf(view.getAlpha());
        else
            return null;
    }

    private JavaScriptBridge owner;
    private int type;
    private String viewId;
    private String property;

    JavaScriptBridge$65(JavaScriptBridge javascriptbridge, int i, String s, String s1)
    {
        owner = javascriptbridge;
        type = i;
        viewId = s;
        property = s1;
    }
}
