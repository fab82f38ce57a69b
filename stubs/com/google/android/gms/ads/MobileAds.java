// Stand-in for the ad SDK's MobileAds: ad services are not rebuilt here (see README). Serves no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing, unlike the SDK's initialization.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
