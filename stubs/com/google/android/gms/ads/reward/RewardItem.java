// Stand-in for the Google Mobile Ads service (not served here): what a watched video earns.
package com.google.android.gms.ads.reward;

/**
 * Lacks the SDK's getType and getAmount.
 */
public interface RewardItem {
}
