/*
 * Launches ExternalWebActivity from the owner's activity, passing the given url as the "url"
 * extra.
 */
package com.jalvedex.jsbridge;

import android.app.Activity;
import android.content.Intent;

import com.jalvedex.web.ExternalWebActivity;

final class OpenExternalWebTask
    implements Runnable
{

    public final void run()
    {
        Activity activity = owner.getOwnerActivity();
        Intent intent = (new Intent(AppContext.getApplicationContext(), ExternalWebActivity.class)).putExtra("url", url);
        // Request code 10 identifies this launch when its result comes back through the activity's
        // onActivityResult.
        ActivityUtils.startActivityForResult(activity, intent, 10);
    }

    private JavaScriptBridge owner;
    private String url;

    OpenExternalWebTask(JavaScriptBridge owner, String url)
    {
        this.owner = owner;
        this.url = url;
    }
}
