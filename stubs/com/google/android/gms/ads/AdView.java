// Stand-in for the ad SDK's banner view: ad services are not rebuilt here (see README).
// It serves no ad and stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing, unlike the SDK, which loads an ad.
     */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
