// Stand-in for the Google Mobile Ads SDK (not the SDK's code): no ad server is reached.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static boolean sInitialized;

    public static void initialize(Context pContext) {
        sInitialized = true;
    }
}
