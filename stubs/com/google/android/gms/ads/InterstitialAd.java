/*
 * Stand-in for the ad SDK's full-screen InterstitialAd (stubs/, see README): there is no ad server
 * here, so a load never fills, isLoaded() stays false and show() has nothing to show, as the SDK
 * does with an ad that is not loaded. The caller's listener is kept and handed back.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }
}
