package com.jalvedex.jsbridge;

import com.jalvedex.web.WebViewController;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class JavaScriptBridge$72
    implements Callable
{

    /**
     * Lists the controller's history, oldest first, as a JSON array of {"url", "title"}. Empty
     * without a controller.
     */
    public final Object call()
        throws JSONException
    {
        JSONArray jsonarray = new JSONArray();
        WebViewController webviewcontroller = owner.getController();
        if(webviewcontroller != null)
        {
            for(int i = 0; i < webviewcontroller.histories.size(); i++)
            {
                WebHistory webhistory = (WebHistory)webviewcontroller.histories.get(i);
                jsonarray.put((new JSONObject()).put("url", webhistory.getUrl().toString()).put("title", webhistory.getTitle()));
            }
        }
        return jsonarray.toString();
    }

    private JavaScriptBridge owner;

    JavaScriptBridge$72(JavaScriptBridge javascriptbridge)
    {
        owner = javascriptbridge;
    }
}
