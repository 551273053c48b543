package com.jalvedex.jsbridge;

import android.content.Intent;
import android.provider.MediaStore;

final class UploadCameraTask
    implements Runnable
{

    /**
     * Opens the camera. The picture comes back to the owner activity under request code 11, to be
     * uploaded.
     */
    public final void run()
    {
        ActivityUtils.startActivityForResult(owner.getOwnerActivity(), new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 11);
    }

    private JavaScriptBridge owner;

    UploadCameraTask(JavaScriptBridge owner)
    {
        this.owner = owner;
    }
}
