/*
 * Replaces the task's progress dialog with an alert built in the host's context from Config texts.
 * The positive button retries through RetryClickListener, and the negative button does nothing.
 * Failures are logged, not thrown.
 */
package unnamed;

import android.app.AlertDialog;

final class ShowAlertRunnable implements Runnable {

    final ShowDialogTask owner;

    ShowAlertRunnable(ShowDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            // The progress dialog is dismissed first, so only the alert stays on screen.
            if (this.owner.dialog != null && this.owner.dialog.isShowing()) {
                this.owner.dialog.dismiss();
            }
            AlertDialog.Builder msgBuilder = new AlertDialog.Builder(this.owner.host.context);
            msgBuilder.setMessage(Config.dialogMessage)
                    .setPositiveButton(Config.positiveButton, new RetryClickListener(this))
                    .setNegativeButton(Config.negativeButton, new NoOpClickListener()).show();

        } catch (Throwable t) {
            Utils.logError(t, "something wrong when dialog popup");
        }
    }

}
