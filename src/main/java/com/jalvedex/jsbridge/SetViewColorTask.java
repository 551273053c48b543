/*
 * Applies one color change from the script bridge: the owner looks the view up by type and id,
 * alpha and RGB are packed into one ARGB int, and the property name picks the setter.
 */
package com.jalvedex.jsbridge;

import android.view.View;
import android.widget.TextView;

final class SetViewColorTask
    implements Runnable
{

    /**
     * Sets the "textColor" or "backgroundColor" of the view to the RGB color with the alpha (0 to
     * 255).
     */
    public final void run()
    {
        Object view = owner.findView(type, viewId);
        // The mask drops the color's top byte so alpha alone fills it: alpha 128 with color
        // 0xFF0000 gives 0x80FF0000.
        int argb = alpha << 24 | color & 0xffffff;
        // A textColor request on a view that is not a TextView falls through to the warning.
        if(property.equals("textColor") && (view instanceof TextView))
            ((TextView)view).setTextColor(argb);
        else
        if(property.equals("backgroundColor") && (view instanceof View))
            ((View)view).setBackgroundColor(argb);
        else
            Logger.w("no color %s on view %s", property, viewId);
    }

    private JavaScriptBridge owner;
    private int type;
    private String viewId;
    private String property;
    private int alpha;
    private int color;

    SetViewColorTask(JavaScriptBridge owner, int type, String viewId, String property, int alpha, int color)
    {
        this.owner = owner;
        this.type = type;
        this.viewId = viewId;
        this.property = property;
        this.alpha = alpha;
        this.color = color;
    }
}
