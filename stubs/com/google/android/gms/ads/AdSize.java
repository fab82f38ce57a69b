// Stand-in for the ad SDK's AdSize: ad services are not rebuilt here (see README). Serves no ad.
package com.google.android.gms.ads;

public class AdSize {
    public static final int FULL_WIDTH = -1;

    /**
     * Ignores both sizes, unlike the SDK, which keeps them.
     */
    public AdSize(int width, int height) {
    }
}
