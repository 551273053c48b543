/*
 * Records the chosen country name and code on the owner and shows the name in the select_country
 * label inside the owner's countryView.
 */
package com.jalvedex.jsbridge;

import android.widget.TextView;

final class SetScoreCountryTask
    implements Runnable
{

    public final void run()
    {
        // Without a countryView nothing is stored either, so country and countryCode on the owner
        // keep their old values.
        if(owner.countryView != null)
        {
            owner.country = country;
            owner.countryCode = countryCode;
            TextView label = (TextView)owner.countryView.findViewById(ResourceIds.id("select_country"));
            if("China".equals(country))
                label.setText("China");
            else
                label.setText(country);
        }
    }

    private JavaScriptBridge owner;
    private String country;
    private String countryCode;

    SetScoreCountryTask(JavaScriptBridge owner, String country, String countryCode)
    {
        this.owner = owner;
        this.country = country;
        this.countryCode = countryCode;
    }
}
