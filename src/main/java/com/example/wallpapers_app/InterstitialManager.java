package com.example.wallpapers_app;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/** Loads an interstitial ad as the viewer opens, and shows it when asked. */
public class InterstitialManager {

    private final InterstitialAd interstitialAd;

    public InterstitialManager(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /** Shows the loaded ad, if there is one, and loads the next. */
    public void showAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
