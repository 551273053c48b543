/*
 * Task holding the host and its progress dialog. execute posts a ShowAlertRunnable through
 * NetworkManager.post, and that runnable swaps the dialog for the retry alert.
 */
package unnamed;

import android.app.ProgressDialog;

final class ShowDialogTask implements Task {

    final AdHost host;
    final ProgressDialog dialog;

    ShowDialogTask(AdHost host, ProgressDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void execute() {
        NetworkManager.post(new ShowAlertRunnable(this));
    }

}
