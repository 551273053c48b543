package unnamed;

import android.content.Context;

import org.json.JSONArray;

/**
 * Supplies extra ads data; the base class has none.
 */
public class AdDataProvider {

    /**
     * Override to return custom ads data.
     * 
     * @return null here
     */
    public JSONArray getAdsData(Context context) {
        // Subclasses override this; null means no custom data.
        return null;
    }
}
