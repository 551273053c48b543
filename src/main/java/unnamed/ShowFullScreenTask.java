/*
 * Opens AFFullScreenActivity from the given activity, passing the caller's full-screen and
 * portrait state as the "isFull" and "isPortrait" extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.jalvedex.appflood.AFFullScreenActivity;

public final class ShowFullScreenTask implements Task {

    private Activity activity;

    public ShowFullScreenTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        Intent intent = new Intent(this.activity, AFFullScreenActivity.class);
        intent.putExtra("isFull", Utils.isFullScreen(this.activity));
        intent.putExtra("isPortrait", Utils.isPortrait(this.activity));
        // Unlike ShowPanelTask, this sets no FLAG_ACTIVITY_NEW_TASK, so the launch depends on the
        // given activity's own task.
        Utils.startIntent(this.activity, intent);
    }

}
