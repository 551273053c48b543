package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad library's record of the app that hosts it: the context its dialogs open in.
 */
final class AdHost {

    final Context context;

    AdHost(Context context) {
        this.context = context;
    }
}
