package com.jalvedex.jsbridge;

import android.view.View;
import android.widget.TextView;

import java.util.concurrent.Callable;

final class ViewPropertyTask
    implements Callable
{

    /**
     * Reads a property of the view: "text", or "hidden", "enabled" and "selected" as "1" or "0",
     * or "alpha". An unknown view or property yields null, which the bridge answers as
     * "undefined".
     */
    public final Object call()
    {
        Object view = owner.findView(type, viewId);
        return (view instanceof View) ? property((View)view, property) : null;
    }

    static String property(View view, String name)
    {
        if(name.equals("text") && (view instanceof TextView))
            return ((TextView)view).getText().toString();
        if(name.equals("hidden"))
            return view.getVisibility() == View.VISIBLE ? "0" : "1";
        if(name.equals("enabled"))
            return view.isEnabled() ? "1" : "0";
        if(name.equals("selected"))
            return view.isSelected() ? "1" : "0";
        if(name.equals("alpha"))
            return String.valueOf(view.getAlpha());
        else
            return null;
    }

    private JavaScriptBridge owner;
    private int type;
    private String viewId;
    private String property;

    ViewPropertyTask(JavaScriptBridge owner, int type, String viewId, String property)
    {
        this.owner = owner;
        this.type = type;
        this.viewId = viewId;
        this.property = property;
    }
}
