/*
 * Applies a batch of view properties from a JSON object: run finds the bridge's view by type and
 * id, parses the JSON and hands each key with its value to SetViewPropertyTask.setProperty.
 */
package com.jalvedex.jsbridge;

import android.view.View;

import java.util.Iterator;

import org.json.JSONObject;

final class ConfigViewTask
    implements Runnable
{

    /**
     * Sets each property the JSON names on the view, as viewSet_type_property_value_ does one.
     */
    public final void run()
    {
        Object view = owner.findView(type, viewId);
        // A missing id gives null, which fails this test just as a non-View entry does, so nothing
        // changes.
        if(view instanceof View)
        {
            JSONObject properties = JsonUtils.parseJsonObject(json);
            for(Iterator iterator = properties.keys(); iterator.hasNext();)
            {
                String property = (String)iterator.next();
                // optString turns each value into text, so numbers and booleans reach setProperty
                // as strings.
                SetViewPropertyTask.setProperty((View)view, property, properties.optString(property));
            }
        }
    }

    private JavaScriptBridge owner;
    private int type;
    private String viewId;
    private String json;

    ConfigViewTask(JavaScriptBridge owner, int type, String viewId, String json)
    {
        this.owner = owner;
        this.type = type;
        this.viewId = viewId;
        this.json = json;
    }
}
