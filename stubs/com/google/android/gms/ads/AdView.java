// Stand-in for the Google Mobile Ads service (not served here): a banner that stays empty,
// since there is no ad network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the request, unlike the SDK.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
