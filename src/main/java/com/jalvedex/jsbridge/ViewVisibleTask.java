/*
 * Answers a visibility query: the owner finds the view by type and id, and call boxes the answer
 * as an Integer.
 */
package com.jalvedex.jsbridge;

import android.view.View;

import java.util.concurrent.Callable;

final class ViewVisibleTask
    implements Callable
{

    // 1 if the view is attached to a parent and visible, else 0
    public final Object call()
    {
        Object view = owner.findView(type, viewId);
        // INVISIBLE and GONE both give 0, as does a view with no parent; the visibility of
        // ancestors is not checked.
        return Integer.valueOf((view instanceof View) && ((View)view).getParent() != null && ((View)view).getVisibility() == View.VISIBLE ? 1 : 0);
    }

    private JavaScriptBridge owner;
    private int type;
    private String viewId;

    ViewVisibleTask(JavaScriptBridge owner, int type, String viewId)
    {
        this.owner = owner;
        this.type = type;
        this.viewId = viewId;
    }
}
