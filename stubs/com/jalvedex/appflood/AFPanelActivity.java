package com.jalvedex.appflood;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.TreeMap;

import org.json.JSONObject;

import unnamed.AppFloodManager;

/**
 * Stand-in for the ad library's panel ad screen. With no ad content here, it shows what it was
 * given, its extras as JSON. A tap reaches the app as the ad's click, and finishing as its close,
 * both with that JSON, through AppFloodManager.fireEvent.
 */
public class AFPanelActivity extends Activity {

    private JSONObject shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TreeMap<String, Object> given = new TreeMap<>();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                given.put(key, extras.get(key));
            }
        }
        shown = new JSONObject(given);
        TextView view = new TextView(this);
        view.setText(shown.toString());
        view.setOnClickListener(v -> AppFloodManager.getInstance().fireEvent(true, shown));
        setContentView(view);
    }

    @Override
    public void finish() {
        AppFloodManager.getInstance().fireEvent(false, shown);
        super.finish();
    }
}
