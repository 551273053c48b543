package com.jalvedex.jsbridge;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class CreateViewTask
    implements Runnable
{

    /**
     * Creates the native view of the type (1 label, 2 image, 3 button, 4 text input, 5 activity
     * indicator) and registers it under viewId. It is shown later by viewShow. Type 10 is the web
     * view itself and is never created.
     */
    public final void run()
    {
        Activity activity = owner.getOwnerActivity();
        if(activity == null)
            return;
        Object view;
        switch(type)
        {
        case 1:
            view = new TextView(activity);
            break;
        case 2:
            view = new ImageView(activity);
            break;
        case 3:
            view = new Button(activity);
            break;
        case 4:
            view = new EditText(activity);
            break;
        case 5:
            view = new ProgressBar(activity);
            break;
        default:
            Logger.w("no native view of type %d", type);
            return;
        }
        owner.addView(type, viewId, view);
    }

    private JavaScriptBridge owner;
    private int type;
    private String viewId;

    CreateViewTask(JavaScriptBridge owner, int type, String viewId)
    {
        this.owner = owner;
        this.type = type;
        this.viewId = viewId;
    }
}
