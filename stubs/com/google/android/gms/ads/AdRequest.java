// A plain stand-in for the Mobile Ads SDK's AdRequest: the ad service is not rebuilt here.
package com.google.android.gms.ads;

/** An ad request; the stand-in's requests carry nothing. */
public final class AdRequest {

    private AdRequest() {}

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
