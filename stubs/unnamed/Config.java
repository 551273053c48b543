package unnamed;

/**
 * Stand-in for the ad library's settings from its ad server. There is no ad server here: the
 * addresses start empty, so nothing is requested, and the host sets them to the server it runs
 * (an example or a test points them at this machine).
 */
public final class Config {

    /** The panel images; every one must load. */
    public static String[] panelUrls = new String[0];
    /** The full screen ads; null when there are none. */
    public static String[] fullAdUrls;
    /** The player's points. */
    public static String dataUrl;
    /** The points of one panel ad, "{1}" standing for the ad's index. */
    public static String panelUrlTemplate;

    /** The prompt shown when loading failed, and its buttons. */
    public static String dialogMessage = "The ads could not be loaded. Try again?";
    public static String positiveButton = "Retry";
    public static String negativeButton = "Cancel";
}
