/*
 * Stand-in for the ad SDK's AdRequest (stubs/, see README): an ad request carries nothing here.
 */
package com.google.android.gms.ads;

public class AdRequest {
    /** The ad server answered with no ad; the stand-in has no server, so every load ends so. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
