// Stand-in for Google Mobile Ads (play-services-ads, not served here): there is no ad network, so a
// load answers later on the main looper with a blank ad, and showing one closes it at once.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(callback::onRewardedAdLoaded, 500);
    }

    /** The blank ad earns no reward: it closes at once, on the main looper. */
    public void show(Activity activity, RewardedAdCallback callback) {
        // Only closing is reported here; the real ad also reports opening and any earned reward.
        new Handler(Looper.getMainLooper()).post(callback::onRewardedAdClosed);
    }
}
