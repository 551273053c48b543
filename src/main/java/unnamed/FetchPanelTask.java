/*
 * Requests the point value for one ad index from Config.panelUrlTemplate, and FetchPanelCallback
 * reports the result. An empty template reports success false with point -5 and sends no request.
 */
package unnamed;

import com.jalvedex.appflood.AppFlood.AFRequestDelegate;

public final class FetchPanelTask implements Task {

    final AppFloodManager manager;
    final AFRequestDelegate delegate;
    private int adIndex;

    public FetchPanelTask(AppFloodManager manager, AFRequestDelegate delegate, int adIndex) {
        this.manager = manager;
        this.delegate = delegate;
        this.adIndex = adIndex;
    }

    @Override
    public final void execute() {
        if (Utils.isEmpty(Config.panelUrlTemplate)) {
            this.manager.reportPoint(this.delegate, false, -5);
        } else {
            // Every "{1}" in the template becomes the decimal ad index; for example, index 3 turns
            // "p={1}" into "p=3".
            String urlString = Config.panelUrlTemplate.replace("{1}", Integer.toString(this.adIndex));
            NetRequest r = new NetRequest(urlString, null);
            r.listener = new FetchPanelCallback(this);
            r.enqueue();
        }
    }

}
