// A plain stand-in for the Mobile Ads SDK's banner view: no ad network is reached. A load
// completes at once with a blank ad, shown as a grey placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.LTGRAY);
        Log.i("Ads", "banner loaded");
    }
}
