package com.jalvedex.jsbridge;

final class JavaScriptBridge$37
    implements Runnable
{

    public final void run()
    {
        // Dismisses the shared progress dialog; the field keeps it for reuse.
        if(owner.progressDialog != null)
            owner.progressDialog.dismiss();
    }

    private JavaScriptBridge owner;

    JavaScriptBridge$37(JavaScriptBridge javascriptbridge)
    {
        owner = javascriptbridge;
    }
}
