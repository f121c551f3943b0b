// Stand-in for Google Mobile Ads (play-services-ads, not served here): there is no ad network, so a
// load answers later on the main looper with a blank ad, and showing one closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/** A banner: blank, and loading from loadAd until the stand-in's service answers. */
public class AdView extends View {
    private boolean loading;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        loading = true;
        // Nothing is fetched in this stub, unlike the real AdView, which requests an ad.
        new Handler(Looper.getMainLooper()).postDelayed(() -> loading = false, 500);
    }

    public boolean isLoading() {
        return loading;
    }
}
