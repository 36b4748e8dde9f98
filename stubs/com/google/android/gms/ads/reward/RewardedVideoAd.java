// Stand-in for the Google Mobile Ads service (not served here). There is no ad network:
// a load answers later on the main thread with onRewardedVideoAdFailedToLoad, nothing is
// ever loaded or shown, and nothing here ever rewards.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    private RewardedVideoAdListener listener;

    /**
     * Both arguments are ignored; the SDK uses them to fetch an ad.
     */
    public void loadAd(String adUnitId, AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** The listener that the app set; only a test's own call delivers a reward to it. */
    public RewardedVideoAdListener getRewardedVideoAdListener() {
        return listener;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
