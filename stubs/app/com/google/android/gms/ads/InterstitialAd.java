// Stand-in for Google Mobile Ads (play-services-ads, not served here): there is no ad network, so a
// load answers later on the main looper with a blank ad, and showing one closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    /** Set by a test: loads then fail with this error code (3 is no fill) instead of loading. */
    public static Integer loadError;

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (loadError != null) {
                if (listener != null) listener.onAdFailedToLoad(loadError);
                return;
            }
            loaded = true;
            if (listener != null) listener.onAdLoaded();
        }, 500);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The blank ad opens and closes on the main looper, telling the listener set by then. */
    public void show() {
        loaded = false;
        // This stub posts open and close even when nothing was loaded, unlike the real class,
        // which shows nothing then.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdOpened();
            listener.onAdClosed();
        });
    }
}
