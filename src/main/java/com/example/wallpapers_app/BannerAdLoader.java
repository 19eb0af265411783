/*
 * Looks up the ad view once, at construction; each loadBanner call then sends a new default
 * request to that same view.
 */
package com.example.wallpapers_app;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import com.loreapps.wallpapers.best.hd.R;

/** Loads the banner ad into the viewer's layout. */
public class BannerAdLoader {

    private final AdView adView;

    public BannerAdLoader(Activity activity) {
        // The activity's layout must already be set, or no view is found here and loadBanner
        // cannot load.
        adView = activity.findViewById(R.id.adView);
    }

    public void loadBanner(Activity activity) {
        adView.loadAd(new AdRequest.Builder().build());
    }
}
