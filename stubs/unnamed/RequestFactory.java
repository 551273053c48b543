package unnamed;

/**
 * Stand-in for the ad library's request factory: a GET of the URL, its listener set by the caller.
 */
final class RequestFactory {

    static NetRequest createRequest(String url) {
        return new NetRequest(url, null);
    }
}
