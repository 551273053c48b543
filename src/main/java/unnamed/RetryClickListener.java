package unnamed;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {

    private ShowAlertRunnable owner;

    RetryClickListener(ShowAlertRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The positive button hands the host's context to Settings.retry.
        Settings.retry(this.owner.owner.host.context);
    }

}
