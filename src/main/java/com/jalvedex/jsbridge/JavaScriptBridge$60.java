package com.jalvedex.jsbridge;

import android.view.View;

import java.util.Iterator;

import org.json.JSONObject;

final class JavaScriptBridge$60
    implements Runnable
{

    /**
     * Sets each property the JSON names on the view, as viewSet_type_property_value_ does one.
     */
    public final void run()
    {
        Object obj = owner.findView(type, viewId);
        if(obj instanceof View)
        {
            JSONObject jsonobject = JsonUtils.parseJsonObject(json);
            for(Iterator iterator = jsonobject.keys(); iterator.hasNext();)
            {
                String s = (String)iterator.next();
                JavaScriptBridge$67.setProperty((View)obj, s, jsonobject.optString(s));
            }
        }
    }

    private JavaScriptBridge owner;
    private int type;
    private String viewId;
    private String json;

    JavaScriptBridge$60(JavaScriptBridge javascriptbridge, int i, String s, String s1)
    {
        owner = javascriptbridge;
        type = i;
        viewId = s;
        json = s1;
    }
}
