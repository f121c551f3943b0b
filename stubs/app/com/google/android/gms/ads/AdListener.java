// Stand-in for Google Mobile Ads (play-services-ads, not served here): there is no ad network, so a
// load answers later on the main looper with a blank ad, and showing one closes it at once.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
