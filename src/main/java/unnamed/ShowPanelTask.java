/*
 * Opens AFPanelActivity in a new task. The show type goes in as an extra, along with the caller's
 * title bar, portrait and full-screen state read through Utils.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.jalvedex.appflood.AFPanelActivity;

public final class ShowPanelTask implements Task {

    private Activity activity;
    private int showType;

    public ShowPanelTask(Activity activity, int showType) {
        this.activity = activity;
        this.showType = showType;
    }

    @Override
    public final void execute() {
        Intent intent = new Intent(this.activity, AFPanelActivity.class);
        // setFlags overwrites any earlier flags; use addFlags if more flags are ever needed
        // alongside this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("showType", this.showType);
        intent.putExtra("titlebar", Utils.hasTitleBar(this.activity));
        intent.putExtra("isPortrait", Utils.isPortrait(this.activity));
        intent.putExtra("isFull", Utils.isFullScreen(this.activity));
        Utils.startIntent(this.activity, intent);
    }

}
