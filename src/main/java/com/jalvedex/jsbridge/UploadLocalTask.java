package com.jalvedex.jsbridge;

import android.content.Intent;

final class UploadLocalTask
    implements Runnable
{

    /**
     * Opens the gallery to pick a picture. It comes back to the owner activity under request code
     * 12, to be uploaded.
     */
    public final void run()
    {
        ActivityUtils.startActivityForResult(owner.getOwnerActivity(), (new Intent(Intent.ACTION_GET_CONTENT)).setType("image/*"), 12);
    }

    private JavaScriptBridge owner;

    UploadLocalTask(JavaScriptBridge owner)
    {
        this.owner = owner;
    }
}
