/*
 * Stand-in for the ad SDK's MobileAds (stubs/, see README): there is no ad network to set up.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
