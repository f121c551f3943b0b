// Stand-in for Google Mobile Ads (play-services-ads, not served here): there is no ad network, so a
// load answers later on the main looper with a blank ad, and showing one closes it at once.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
