/*
 * Task that hands the dismissal of its progress dialog to a DismissDialogRunnable posted through
 * NetworkManager.post.
 */
package unnamed;

import android.app.ProgressDialog;

final class DismissDialogTask implements Task {

    final ProgressDialog dialog;

    DismissDialogTask(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void execute() {
        NetworkManager.post(new DismissDialogRunnable(this));
    }

}
