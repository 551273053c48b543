/*
 * Dismisses the owning task's progress dialog only if it exists and is still showing. Any throw is
 * logged rather than propagated.
 */
package unnamed;

final class DismissDialogRunnable implements Runnable {

    private DismissDialogTask owner;

    DismissDialogRunnable(DismissDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            if (this.owner.dialog != null && this.owner.dialog.isShowing()) {
                this.owner.dialog.dismiss();
            }
        } catch (Throwable t) {
            Utils.logError(t, "something wrong when dialog dismiss");
        }
    }

}
