/*
 * Builds, on call, a JSON string of the controller's page history for the web page to read, each
 * entry giving its URL as text and its title.
 */
package com.jalvedex.jsbridge;

import com.jalvedex.web.WebViewController;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ListHistoriesTask
    implements Callable
{

    /**
     * Lists the controller's history, oldest first, as a JSON array of {"url", "title"}. Empty
     * without a controller.
     */
    public final Object call()
        throws JSONException
    {
        JSONArray list = new JSONArray();
        WebViewController controller = owner.getController();
        if(controller != null)
        {
            // Walks the list by index in stored order, so the array keeps the history's order.
            for(int i = 0; i < controller.histories.size(); i++)
            {
                WebHistory history = controller.histories.get(i);
                list.put((new JSONObject()).put("url", history.getUrl().toString()).put("title", history.getTitle()));
            }
        }
        // Returned as a string, so an empty history yields "[]".
        return list.toString();
    }

    private JavaScriptBridge owner;

    ListHistoriesTask(JavaScriptBridge owner)
    {
        this.owner = owner;
    }
}
