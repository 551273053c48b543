package com.jalvedex.jsbridge;

import android.view.View;

import java.util.concurrent.Callable;

final class JavaScriptBridge$63
    implements Callable
{

    // 1 if the view is attached to a parent and visible, else 0
    public final Object call()
    {
        Object obj = owner.findView(type, viewId);
        return Integer.valueOf((obj instanceof View) && ((View)obj).getParent() != null && ((View)obj).getVisibility() == View.VISIBLE ? 1 : 0);
    }

    private JavaScriptBridge owner;
    private int type;
    private String viewId;

    JavaScriptBridge$63(JavaScriptBridge javascriptbridge, int i, String s)
    {
        owner = javascriptbridge;
        type = i;
        viewId = s;
    }
}
