package com.jalvedex.jsbridge;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class JavaScriptBridge$57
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
        Object obj;
        switch(type)
        {
        case 1:
            obj = new TextView(activity);
            break;
        case 2:
            obj = new ImageView(activity);
            break;
        case 3:
            obj = new Button(activity);
            break;
        case 4:
            obj = new EditText(activity);
            break;
        case 5:
            obj = new ProgressBar(activity);
            break;
        default:
            Logger.w("no native view of type %d", type);
            return;
        }
        owner.addView(type, viewId, obj);
    }

    private JavaScriptBridge owner;
    private int type;
    private String viewId;

    JavaScriptBridge$57(JavaScriptBridge javascriptbridge, int i, String s)
    {
        owner = javascriptbridge;
        type = i;
        viewId = s;
    }
}
