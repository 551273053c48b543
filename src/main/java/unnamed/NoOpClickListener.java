/*
 * Dialog click listener that does nothing; it is attached to the retry alert's negative button.
 */
package unnamed;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Do Nothing
    }

}
