/*
 * Turns the panel URL response into a reportPoint call: an error gives success false with point
 * -5, and a load gives success true with the body parsed as an int.
 */
package unnamed;

final class FetchPanelCallback implements ResponseListener {

    private FetchPanelTask owner;

    FetchPanelCallback(FetchPanelTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int statusCode) {
        this.owner.manager.reportPoint(this.owner.delegate, false, -5);
    }

    @Override
    public final void onLoaded(NetRequest net) {
        String value = net.getDataString();
        // Utils.parseIntOr gets -5 as its fallback, and success is reported as true whatever the
        // body holds.
        this.owner.manager.reportPoint(this.owner.delegate, true, Utils.parseIntOr(value, -5));
    }

}
