package com.jalvedex.jsbridge;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

final class ShowViewTask
    implements Runnable
{

    /**
     * Attaches the view to the parent that findParent names, fading it in when animated is
     * positive. Nothing happens for an unknown view or parent.
     */
    public final void run()
    {
        Object view = owner.findView(type, viewId);
        ViewGroup parentView = owner.findParent(parent);
        if((view instanceof View) && parentView != null)
        {
            ViewUtils.addView(parentView, (View)view);
            if(animated > 0)
            {
                AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
                fadeIn.setDuration(300L);
                ((View)view).startAnimation(fadeIn);
            }
        }
    }

    private JavaScriptBridge owner;
    private int type;
    private String viewId;
    private int parent;
    private int animated;

    ShowViewTask(JavaScriptBridge owner, int type, String viewId, int parent, int animated)
    {
        this.owner = owner;
        this.type = type;
        this.viewId = viewId;
        this.parent = parent;
        this.animated = animated;
    }
}
