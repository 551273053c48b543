package unnamed;

/**
 * Turns the data URL response into a reportDataPoint call: an error gives success false with point
 * -1, and a load gives success true with the body parsed as an int.
 */
final class FetchDataCallback implements ResponseListener {

    private FetchDataTask owner;

    FetchDataCallback(FetchDataTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int statusCode) {
        this.owner.manager.reportDataPoint(this.owner.delegate, false, -1);
    }

    @Override
    public final void onLoaded(NetRequest net) {
        String value = net.getDataString();
        // Utils.parseIntOr gets -1 as its fallback, and success is reported as true whatever the
        // body holds.
        this.owner.manager.reportDataPoint(this.owner.delegate, true, Utils.parseIntOr(value, -1));
    }

}
