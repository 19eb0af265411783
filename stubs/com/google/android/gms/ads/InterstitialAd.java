// A plain stand-in for the Mobile Ads SDK's interstitial ad: no ad network is reached. A load
// completes at once with a blank ad; showing it logs one line and uses it up.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void loadAd(AdRequest request) {
        loaded = true;
        Log.i("Ads", "interstitial loaded");
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("Ads", "interstitial shown");
        }
    }
}
