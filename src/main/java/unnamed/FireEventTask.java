package unnamed;

import java.util.TimerTask;

import org.json.JSONObject;

/**
 * TimerTask that hands the stored JSON to the manager's event delegate, calling onClick when
 * clicked is true and onClose otherwise. Any throw from the delegate is logged, not propagated.
 */
final class FireEventTask extends TimerTask {

    private AppFloodManager manager;
    private boolean clicked;
    private JSONObject data;

    FireEventTask(AppFloodManager manager, boolean clicked, JSONObject data) {
        this.manager = manager;
        this.clicked = clicked;
        this.data = data;
    }

    @Override
    public final void run() {
        try {
            if (this.clicked) {
                this.manager.eventDelegate.onClick(this.data);
            } else {
                this.manager.eventDelegate.onClose(this.data);
            }
        } catch (Throwable t) {
            Utils.logException(t, "Failed to fire event delegate");
        }
    }

}
