package com.jalvedex.jsbridge;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

final class JavaScriptBridge$61
    implements Runnable
{

    /**
     * Attaches the view to the parent that findParent names, fading it in when animated is
     * positive. Nothing happens for an unknown view or parent.
     */
    public final void run()
    {
        Object obj = owner.findView(type, viewId);
        ViewGroup viewgroup = owner.findParent(parent);
        if((obj instanceof View) && viewgroup != null)
        {
            ViewUtils.addView(viewgroup, (View)obj);
            if(animated > 0)
            {
                AlphaAnimation alphaanimation = new AlphaAnimation(0.0F, 1.0F);
                alphaanimation.setDuration(300L);
                ((View)obj).startAnimation(alphaanimation);
            }
        }
    }

    private JavaScriptBridge owner;
    private int type;
    private String viewId;
    private int parent;
    private int animated;

    JavaScriptBridge$61(JavaScriptBridge javascriptbridge, int i, String s, int j, int k)
    {
        owner = javascriptbridge;
        type = i;
        viewId = s;
        parent = j;
        animated = k;
    }
}
