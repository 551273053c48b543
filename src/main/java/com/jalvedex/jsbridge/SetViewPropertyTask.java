/*
 * Applies one property string to a view: run finds the view through the owner by type and id, and
 * setProperty maps the name to a setter, reading the value as text, a flag or a float.
 */
package com.jalvedex.jsbridge;

import android.view.View;
import android.widget.TextView;

final class SetViewPropertyTask
    implements Runnable
{

    /**
     * Sets a property of the view from its text: "text", or "hidden", "enabled" and "selected"
     * from "1" or "true", or "alpha". Unknown views are ignored.
     */
    public final void run()
    {
        Object view = owner.findView(type, viewId);
        // A missing or non-View result is dropped without any warning.
        if(view instanceof View)
            setProperty((View)view, property, value);
    }

    static void setProperty(View view, String property, String value)
    {
        // Only exactly "1" or "true" turns a flag on; "TRUE", empty or null turn it off.
        boolean on = "1".equals(value) || "true".equals(value);
        // Text on a view that is not a TextView falls to the warning as an unknown property.
        if(property.equals("text") && (view instanceof TextView))
            ((TextView)view).setText(value);
        else
        if(property.equals("hidden"))
            view.setVisibility(on ? View.GONE : View.VISIBLE);
        else
        if(property.equals("enabled"))
            view.setEnabled(on);
        else
        if(property.equals("selected"))
            view.setSelected(on);
        else
        if(property.equals("alpha"))
            view.setAlpha(Float.parseFloat(value));
        else
            Logger.w("unknown view property %s", property);
    }

    private JavaScriptBridge owner;
    private int type;
    private String viewId;
    private String property;
    private String value;

    SetViewPropertyTask(JavaScriptBridge owner, int type, String viewId, String property, String value)
    {
        this.owner = owner;
        this.type = type;
        this.viewId = viewId;
        this.property = property;
        this.value = value;
    }
}
