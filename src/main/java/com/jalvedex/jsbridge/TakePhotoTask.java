package com.jalvedex.jsbridge;

import android.content.Intent;
import android.provider.MediaStore;

final class TakePhotoTask
    implements Runnable
{

    /**
     * Opens the camera; the photo comes back to the owner activity under request code 13. When no
     * camera app opens, the callback is told at once with null.
     */
    public final void run()
    {
        if(!ActivityUtils.startActivityForResult(owner.getOwnerActivity(), new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 13) && owner.webView != null)
            owner.webView.callJSFunc("%s(null)", callback);
    }

    private JavaScriptBridge owner;
    private String callback;

    TakePhotoTask(JavaScriptBridge owner, String callback)
    {
        this.owner = owner;
        this.callback = callback;
    }
}
