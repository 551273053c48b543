package unnamed;

/**
 * Stand-in for the ad library's request callback: hears how a NetRequest ended.
 */
public interface ResponseListener {

    /** The request failed: the HTTP status, or -1 when no answer came. */
    void onError(int statusCode);

    /** The body is in the request's data. */
    void onLoaded(NetRequest net);
}
